/*
 * Progress callback that reports current and total amounts with a state value, marked to run on a
 * worker thread.
 */
package com.core.network.callback;

import android.support.annotation.WorkerThread;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * des   :进度回调
 */
public interface ApiProgressCallback {

    @Retention(RetentionPolicy.SOURCE)
    @interface ProgressState {
    }

    @WorkerThread
    void onProgress(long current, long total, @ProgressState int state);
}
