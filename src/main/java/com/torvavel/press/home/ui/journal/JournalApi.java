/*
 * Requests /app/journal using the ApiType chosen by the caller, and sends the first value given to
 * setParams as the "index" extra.
 */
package com.torvavel.press.home.ui.journal;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;

/**
 * 名称：JournalApi
 * 描述：日报
 */

public class JournalApi extends BaseApi {

    public <T> JournalApi(UiCallback<T> uiCallback, ApiType apiType) {
        super(uiCallback, apiType);
    }

    @Override
    public void setParams(Object... params) {
        setExtra("index", params[0]); // 翻页索引	位移
    }

    @Override
    public String getUrl() {
        return "/app/journal";
    }


}
