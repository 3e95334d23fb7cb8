package com.core.network.api;

import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;

/**
 * 请求返回值回调
 */

public interface ApiCallback {

    /**
     * 请求发起时回调
     */
    @MainThread
    void onStart();

    /**
     * 请求发起时后建立引用
     * @param apiRequest 请求对象
     */
    @AnyThread
    void onAttach(ApiRequest apiRequest);

    /**
     * 请求返回值
     * @param response 响应内容
     */
    @MainThread
    void onSuccess(Object response);

    /**
     * 请求失败时的回调（非异步线程）
     * @param errorMessage 错误信息
     * @param statusCode HTTP请求返回码
     */
    @MainThread
    void onError(String errorMessage, int statusCode);

    /**
     * 请求结束后回调
     */
    @MainThread
    void onFinish();
}
