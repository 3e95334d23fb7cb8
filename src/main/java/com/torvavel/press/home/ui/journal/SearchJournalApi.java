/*
 * Sends a search to /app/journal/search using the caller's ApiType. The first two setParams values
 * become "key" and "current", and every request asks for 15 results per page.
 */
package com.torvavel.press.home.ui.journal;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;

/**
 * description：搜索
 */
public class SearchJournalApi extends BaseApi {

    public <T> SearchJournalApi(UiCallback<T> uiCallback, ApiType apiType) {
        super(uiCallback, apiType);
    }

    @Override
    public void setParams(Object... params) {
        setExtra("key", params[0]); // 搜索关键字
        setExtra("current", params[1]);// 当前页
        setExtra("size", 15); //每页搜索条数
    }

    @Override
    public String getUrl() {
        return "/app/journal/search";
    }


}
