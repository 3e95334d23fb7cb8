/*
 * Abstract request fixed to GET with no parameters, since setParams discards its arguments.
 */
package com.torvavel.press.home.ui.journal;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;

public abstract class PlainGetApi extends BaseApi {
    public <T> PlainGetApi(UiCallback<T> uiCallback) {
        super(uiCallback, ApiType.GET);
    }

    @Override
    public void setParams(Object... params) {
    }


}
