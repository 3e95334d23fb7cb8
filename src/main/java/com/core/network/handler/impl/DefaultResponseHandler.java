/*
 * Turns an HTTP response into one callback result on a worker thread. Only status 200 goes on to
 * parsing; any other code is reported as a failure with that code. The body is read whole and then
 * converted to the type argument declared by the request's UiCallback. An I/O error while reading
 * goes to the configured error handler.
 */
package com.core.network.handler.impl;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import com.core.network.Network;
import com.core.network.api.ApiRequest;
import com.core.network.callback.DataCallback;
import com.core.network.callback.UiCallback;
import com.core.network.handler.ResponseHandler;
import com.core.network.util.TypeUtils;

/**
 * 默认响应处理
 */

public class DefaultResponseHandler implements ResponseHandler {

    @Override
    public <T> void handleResponse(@NonNull Response response, @NonNull DataCallback<T> callback, @NonNull ApiRequest request) {
        if (200 == response.code()) {
            try {
                parseAndDeliver(response, callback, request);
            } catch (IOException e) {
                Network.getConfig().getErrorHandler().handleError(e, callback);
            }
        }
        else {
            callback.onFailure(response.code(), "HTTP status code != 200");
        }
    }

    private <T> void parseAndDeliver(@NonNull Response response, @NonNull DataCallback<T> callback, @NonNull ApiRequest request) throws IOException {
        // string() reads the entire body into memory, so a broken stream raises the IOException
        // caught in handleResponse here.
        String stringResponse = response.body().string();
        Object responseObject = null;
        UiCallback uiCallback = request.getCallback();
        if (uiCallback != null) {
            // The target type comes from the callback's class hierarchy; for example, a callback
            // extending UiCallback<User> yields User.
            Type type = TypeUtils.resolveTypeArgument(uiCallback.getClass());
            if (type == null) {
                if (Network.isDebuggable()) {
                    Log.e("API_LOG", uiCallback.getClass().getName() + "类型参数未声明");
                }
            }
            else if (type != Void.class) {
                // String callbacks get the raw text without the parser. Void, an undeclared type
                // or a missing callback all leave the result null.
                responseObject = type != String.class
                        ? Network.getConfig().getResponseParser().parse(stringResponse, type)
                        : stringResponse;
            }
        }
        // onSuccess is reached in every branch once the body is read, so receivers must accept a
        // null result.
        callback.onSuccess((T) responseObject);
    }
}
