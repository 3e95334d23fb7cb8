package com.core.network.api;

import com.core.network.callback.UiCallback;

/**
 * 请求接口
 */

public interface ApiRequest {

    /**
     * 设置请求回调
     * @param callback 回调
     * @return 请求对象
     */
    ApiRequest setCallback(ApiCallback callback);

    /**
     * 获取请求回调
     * @param <T> 响应返回值类型
     * @return 请求回调
     */
    <T> UiCallback<T> getCallback();

    /**
     * 设置请求参数
     * @param params 参数
     */
    void setParams(Object... params);

    /**
     * 获取请求地址
     * @return 地址
     */
    String getUrl();

    /**
     * 发起请求（参数之前已经设置过）
     * @return 请求句柄
     */
    ApiCallHandle execute();

    /**
     * 发起请求并传参
     * @param params 请求参数
     * @return 请求句柄
     */
    ApiCallHandle executeWithParams(Object... params);
}
