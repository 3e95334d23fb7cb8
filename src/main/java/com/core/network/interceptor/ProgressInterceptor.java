/*
 * Reports upload and download progress to one callback. It wraps the outgoing body before the
 * request proceeds and wraps the incoming body after the response returns. A request or response
 * without a body passes through unwrapped.
 */
package com.core.network.interceptor;

import com.core.network.callback.ApiProgressCallback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Progress Interceptor
 */

public class ProgressInterceptor implements Interceptor {

    private ApiProgressCallback callback;

    public ProgressInterceptor(ApiProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() != null) {
            request = request.newBuilder().post(new ProgressRequestBody(request.body(), callback)).build();
        }
        Response response = chain.proceed(request);
        if (response.body() != null) {
            response = response.newBuilder().body(new ProgressResponseBody(response.body(), callback)).build();
        }
        return response;
    }
}
