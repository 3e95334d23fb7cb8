/*
 * Wraps an OkHttp call so callers can cancel it. The call can be swapped later with setCall, and a
 * handle with no call reports itself as canceled.
 */
package com.core.network.api;

import okhttp3.Call;

/**
 * 请求句柄
 */

public class ApiCallHandle {

    private Call call;

    public ApiCallHandle(Call call) {
        this.call = call;
    }

    /**
     * 取消请求
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void setCall(Call call) {
        this.call = call;
    }

    /**
     * 请求是否已取消
     * @return true:已取消
     */
    public boolean isCanceled() {
        return call == null || call.isCanceled();
    }
}
