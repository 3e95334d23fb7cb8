/*
 * Abstract request with no parameters: the method is fixed to GET, and setParams discards whatever
 * it is given.
 */
package com.torvavel.press.home.ui.journal;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;

public abstract class JournalBaseGetApi extends BaseApi {
    public <T> JournalBaseGetApi(UiCallback<T> uiCallback) {
        super(uiCallback, ApiType.GET);
    }

    @Override
    public void setParams(Object... params) {
    }


}
