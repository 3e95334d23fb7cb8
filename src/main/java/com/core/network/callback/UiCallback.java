/*
 * Main-thread callback for UI code: a start notice, typed data delivery, and an error with message
 * and id.
 */
package com.core.network.callback;

import android.support.annotation.MainThread;

/**
 * des   :UI层直接使用的回调
 */

public interface UiCallback<T> {

    @MainThread
    void onStart();

    @MainThread
    void onData(T t);

    @MainThread
    void onError(String message, int errId);
}
