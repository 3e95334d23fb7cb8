package com.core.network.handler;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.io.IOException;

import com.core.network.callback.DataCallback;

/**
 * 错误处理
 */

public interface ErrorHandler {

    /**
     * 错误回调（非UI线程）
     * @param e      异常
     * @param callback 回调
     */
    @WorkerThread
    <T> void handleError(IOException e, @NonNull DataCallback<T> callback);
}
