/*
 * Generic result callback: data on success, or an error code and message.
 */
package com.core.network.callback;

/**
 * des   :数据回调
 */

public interface DataCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String message);

}
