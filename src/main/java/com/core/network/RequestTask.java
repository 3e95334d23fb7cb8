/*
 * Runs one HTTP request for an ApiRequest and reports its outcome to an optional ApiCallback
 * listener and UiCallback. execute notifies start, lets the configured checkers veto, builds an
 * OkHttp request for the method, tracks the handle in RequestTracker and enqueues itself as the
 * OkHttp Callback. OkHttp results go to the configured error or response handler, which report
 * back through this DataCallback; those paths wait out any minimum delay and post delivery through
 * ThreadExecutor. Delivery untracks the handle first, and turns into a cancel notice when the
 * handle was canceled in the meantime.
 */
package com.core.network;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.core.network.api.ApiCallHandle;
import com.core.network.api.ApiCallback;
import com.core.network.api.ApiRequest;
import com.core.network.api.ApiType;
import com.core.network.api.RequestChecker;
import com.core.network.cache.CachePolicy;
import com.core.network.callback.ApiProgressCallback;
import com.core.network.callback.DataCallback;
import com.core.network.callback.LoadCallback;
import com.core.network.callback.UiCallback;
import com.core.network.interceptor.ProgressInterceptor;
import com.core.network.util.RequestUtils;
import com.core.network.util.ThreadExecutor;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Api请求任务.
 *
 */
class RequestTask<T> implements DataCallback<T>, Callback {

    private ApiCallback listener;
    private UiCallback<T> callback;
    private ApiCallHandle handle;
    private Map<String, Object> extras;
    private Map<String, String> formFields;
    private Map<String, Set<String>> headers;
    private ApiRequest request;
    private CachePolicy cachePolicy;
    private ApiType method;
    private long minDelay;
    private long startTime;
    private Object tag;

    public RequestTask(@NonNull ApiRequest request, UiCallback<T> callback, ApiType method) {
        this.request = request;
        this.callback = callback;
        // A null method falls back to GET.
        this.method = method == null ? ApiType.GET : method;
    }

    /**
     * When call.isCanceled() returns true, cancel callbacks are delivered instead, and true tells the
     * caller to skip the response.
     */
    private boolean cancelIfCanceled(Call call) {
        if (call != null && call.isCanceled()) {
            cancel();
            return true;
        }
        return false;
    }

    private void deliverError(int code, String msg) {
        // A handle canceled after the response arrived still gets cancel notices instead of the
        // error.
        if (handle != null && handle.isCanceled()) {
            deliverCancel();
            return;
        }
        // Untracking before any callback runs removes the handle from its tag group, so a later
        // cancelAll for that tag does not touch it.
        RequestTracker.getInstance().untrack(tag, handle);
        if (listener != null) {
            listener.onError(msg, code);
        }
        if (callback != null) {
            // A LoadCallback sees onComplete, then the result, then onCancel; a plain UiCallback
            // sees only the result.
            if (callback instanceof LoadCallback) {
                ((LoadCallback) callback).onComplete();
            }
            callback.onError(msg, code);
            if (callback instanceof LoadCallback) {
                ((LoadCallback) callback).onCancel();
            }
        }
    }

    private void deliverSuccess(T data) {
        if (handle != null && handle.isCanceled()) {
            deliverCancel();
            return;
        }
        RequestTracker.getInstance().untrack(tag, handle);
        if (listener != null) {
            listener.onSuccess(data);
        }
        if (callback != null) {
            // Same order as the error path: onComplete, onData, onCancel.
            if (callback instanceof LoadCallback) {
                ((LoadCallback) callback).onComplete();
            }
            callback.onData(data);
            if (callback instanceof LoadCallback) {
                ((LoadCallback) callback).onCancel();
            }
        }
    }

    /**
     * The listener gets onFinish; only a LoadCallback hears about the cancel, through onComplete
     * then onCancel.
     */
    private void deliverCancel() {
        RequestTracker.getInstance().untrack(tag, handle);
        if (listener != null) {
            listener.onFinish();
        }
        if (callback != null) {
            if (callback instanceof LoadCallback) {
                ((LoadCallback) callback).onComplete();
            }
            if (callback instanceof LoadCallback) {
                ((LoadCallback) callback).onCancel();
            }
        }
    }

    /**
     * Sleeps the current thread until minDelay ms have passed since execute. Example: minDelay 500
     * and 200 ms elapsed, so it sleeps 300 ms; with 600 ms elapsed it returns at once.
     */
    private void throttle() {
        final long use = SystemClock.uptimeMillis() - startTime;
        if (use < minDelay) {
            try {
                Thread.sleep(minDelay - use);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public UiCallback<T> getCallback() {
        return this.callback;
    }

    @Override
    public void onFailure(final int code, final String message) {
        // With nobody to tell, the handle is only untracked; otherwise the minimum delay is waited
        // out on this thread before delivery is posted.
        if (callback == null && listener == null) {
            RequestTracker.getInstance().untrack(tag, handle);
        } else {
            throttle();
            ThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    deliverError(code, message);
                }
            });
        }
    }

    @Override
    public void onSuccess(final T data) {
        if (callback == null && listener == null) {
            RequestTracker.getInstance().untrack(tag, handle);
        } else {
            throttle();
            ThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    deliverSuccess(data);
                }
            });
        }
    }

    /**
     * A null listener is ignored; a new one is told the request through onAttach right away.
     */
    public void setListener(ApiCallback l) {
        if (l != null) {
            this.listener = l;
            this.listener.onAttach(request);
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void putExtra(String key, Object value) {
        // Created lazily; extras become form fields for POST and query parameters for GET.
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A canceled call skips the error handler and only reports the cancel.
        if (!cancelIfCanceled(call)) {
            Network.getConfig().getErrorHandler().handleError(e, this);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!cancelIfCanceled(call)) {
            Network.getConfig().getResponseHandler().handleResponse(response, this, request);
        }
    }

    public ApiCallHandle execute() {
        startTime = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onStart();
        }
        if (callback != null) {
            callback.onStart();
        }
        boolean denied = false;
        List<RequestChecker> list = Network.getConfig().getRequestCheckers();
        if (list != null) {
            for (RequestChecker checker : list) {
                if (checker != null) {
                    // Any checker whose accept returns true denies the request; every checker
                    // still runs because the loop never stops early.
                    denied |= checker.accept(request);
                }
            }
        }
        // Stays null when denied: nothing is built, tracked or enqueued, and the handle returned
        // wraps a null call.
        Call call = null;
        if (!denied) {
            Request.Builder builder = new Request.Builder();
            // Every URL goes through the configured StringTransformer before use.
            String url = Network.getConfig().getStringTransformer().transform(request.getUrl());
            switch (method) {
                case POST:
                    RequestBody body = RequestUtils.buildFormBody(extras);
                    builder.url(url).post(body);
                    break;
                case POST_UPLOAD:
                    RequestBody multipartBody = RequestUtils.buildMultipartBody(extras, formFields);
                    builder.url(url).post(multipartBody);
                    break;
                case GET:
                    // GET has no body, so extras are folded into the URL instead.
                    builder.url(RequestUtils.buildUrl(extras, url));
                    break;
                default:
                    break;
            }
            RequestUtils.applyHeaders(builder, headers, cachePolicy);
            OkHttpClient client = Network.getClient();
            //监听进度
            if (callback instanceof ApiProgressCallback) {
                // newBuilder keeps the shared client's connection pool and dispatcher, adding only
                // the progress interceptor for this call.
                client = Network.getClient().newBuilder().addInterceptor(new ProgressInterceptor((ApiProgressCallback) callback)).build();
            }
            call = client.newCall(builder.build());
        }

        // A second execute keeps the same handle and swaps in the new call, so earlier references
        // see the latest request.
        if (handle == null) {
            handle = new ApiCallHandle(call);
        }
        if (call != null) {
            handle.setCall(call);
            RequestTracker.getInstance().track(tag, handle);
        }

        // Enqueued once the handle is tracked, so an early outcome untracks this handle.
        if (call != null) {
            call.enqueue(this);
        }
        return handle;
    }

    /**
     * Reports cancellation only; the OkHttp call itself is not touched here. Delivery is posted
     * like the other outcomes.
     */
    public void cancel() {
        if (callback == null && listener == null) {
            RequestTracker.getInstance().untrack(tag, handle);
        } else {
            ThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    deliverCancel();
                }
            });
        }
    }
}
