/*
 * Sends a GET request for the years that have journals, which HistoryJournalActivity uses to fill
 * its date picker; setParams ignores its input, so the request takes no parameters.
 */
package com.torvavel.press.home.ui.journal;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;

/**
 * 历史日期
 */
public class JournalHistoryDateApi extends BaseApi {


    public <T> JournalHistoryDateApi(UiCallback<T> uiCallback) {
        super(uiCallback, ApiType.GET);
    }


    @Override
    public void setParams(Object... params) {


    }

    @Override
    public String getUrl() {
        return "/app/column/hisotryDate";
    }


}
