/*
 * Abstract base for one API call that owns a RequestTask built from itself, its UI callback and an
 * HTTP method. Execution stores the arguments, runs onPrepare, passes the arguments to setParams
 * and then starts the task; the setters forward the listener, tag and extras to that task.
 */
package com.core.network;

import com.core.network.api.ApiCallHandle;
import com.core.network.api.ApiCallback;
import com.core.network.api.ApiRequest;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;

/**
 * 请求Api统一入口.
 *
 */
public abstract class BaseApi<T> implements ApiRequest {

    private RequestTask task;
    private Object[] args;

    public BaseApi(UiCallback<T> callback, ApiType method) {
        task = new RequestTask<>(this, callback, method);
    }

    @Override
    public ApiCallHandle execute() {
        // Reuses the arguments from the last executeWithParams call, which are null before the
        // first one.
        return executeWithParams(args);
    }

    @Override
    public ApiCallHandle executeWithParams(Object... args) {
        this.args = args;
        onPrepare();
        setParams(args);
        return task.execute();
    }

    protected void onPrepare() {
    }

    @Override
    public ApiRequest setCallback(ApiCallback listener) {
        task.setListener(listener);
        return this;
    }

    @Override
    public <T> UiCallback<T> getCallback() {
        return task.getCallback();
    }

    public ApiRequest setTag(Object tag) {
        task.setTag(tag);
        return this;
    }

    public ApiRequest setExtra(String key, Object value) {
        task.putExtra(key, value);
        return this;
    }
}
