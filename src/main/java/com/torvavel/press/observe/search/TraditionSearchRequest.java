/*
 * Builds the GET request for the traditional-media search. BaseApi receives the callback and the
 * method, setParams turns a TraditionParam into request extras, and getUrl names the path. Text
 * fields are added only when non-empty, times only when non-null, and the numeric fields always.
 */
package com.torvavel.press.observe.search;

import android.text.TextUtils;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.observe.bean.TraditionParam;

public class TraditionSearchRequest extends BaseApi {

    public <T> TraditionSearchRequest(UiCallback<T> call) {
        super(call, ApiType.GET);
    }

    @Override
    public void setParams(Object... params) {
        //设置请求参数
        TraditionParam param= (TraditionParam) params[0];
        if(!TextUtils.isEmpty(param.keyword)){
            setExtra("keyword",param.keyword);
        }
        setExtra("media_type",param.media_type);
        setExtra("search_type",param.search_type);
        // The times are checked only for null, so an empty string is still sent, unlike keyword
        // and site_name.
        if(param.start_time!=null)
            setExtra("start_time",param.start_time);
        if(param.end_time!=null)
            setExtra("end_time",param.end_time);
        if(!TextUtils.isEmpty(param.site_name)){
            setExtra("site_name",param.site_name);
        }
        setExtra("current",param.current);
        // A size of 0, the int default when unset, is sent as 10. Any other value, including a
        // negative one, passes as is.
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
        return "/app/consensus/search/tradition";
    }
}
