/*
 * Extends the raw UiCallback type with main-thread completion and cancellation notifications.
 */
package com.core.network.callback;

import android.support.annotation.MainThread;

/**
 * des   :可以用于分页，进度等
 */

public interface LoadCallback extends UiCallback {

    @MainThread
    void onComplete();

    //取消完成回调
    @MainThread
    void onCancel();

}
