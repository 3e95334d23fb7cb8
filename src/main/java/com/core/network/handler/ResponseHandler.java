package com.core.network.handler;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import okhttp3.Response;

import com.core.network.api.ApiRequest;
import com.core.network.callback.DataCallback;

/**
 * 响应结果处理器
 */

public interface ResponseHandler {

    /**
     * 处理响应正文
     * @param response 响应
     * @param callback 回调
     * @param request  请求
     * @param <T> 响应返回值类型
     */
    @WorkerThread
    <T> void handleResponse(@NonNull Response response, @NonNull DataCallback<T> callback, @NonNull ApiRequest request);
}
