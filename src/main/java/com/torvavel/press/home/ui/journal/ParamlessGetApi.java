/*
 * Abstract GET request that sends no parameters; HistoryJournalActivity subclasses it anonymously
 * to supply a month-specific list URL.
 */
package com.torvavel.press.home.ui.journal;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;

public abstract class ParamlessGetApi extends BaseApi {
    public <T> ParamlessGetApi(UiCallback<T> uiCallback) {
        super(uiCallback, ApiType.GET);
    }

    @Override
    public void setParams(Object... params) {
    }


}
