/*
 * Builds the GET request for the weibo search from a WeiboParam, following the same rules as
 * TraditionSearchRequest but without media_type. Empty text fields and null times are left out,
 * and current, search_type and size are always sent.
 */
package com.torvavel.press.observe.search;

import android.text.TextUtils;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.observe.bean.WeiboParam;

public class WeiboSearchRequest extends BaseApi {

    public <T> WeiboSearchRequest(UiCallback<T> call) {

        super(call, ApiType.GET);
    }

    @Override
    public void setParams(Object... params) {

        //设置请求参数
        WeiboParam param= (WeiboParam) params[0];
        if(!TextUtils.isEmpty(param.keyword)){
            setExtra("keyword",param.keyword);
        }
        setExtra("search_type",param.search_type);
        if(param.start_time!=null)
            setExtra("start_time",param.start_time);
        // An empty time string passes this null check and is sent, while empty keyword, site_name,
        // or and not are dropped.
        if(param.end_time!=null)
            setExtra("end_time",param.end_time);
        if(!TextUtils.isEmpty(param.site_name)){
            setExtra("site_name",param.site_name);
        }
        setExtra("current",param.current);
        // Unset size (0) becomes 10; for example, size 20 stays 20 and size 0 is sent as 10.
        setExtra("size",param.size==0?10:param.size);
        if(!TextUtils.isEmpty(param.or)){
            setExtra("or",param.or);
        }
        if(!TextUtils.isEmpty(param.not)){
            setExtra("not",param.not);
        }

    }

    @Override
    public String getUrl() {
        return "/app/consensus/search/weibo";
    }
}
