/*
 * Posts tasks to the main looper's queue, so they run later on the main thread, even when the
 * caller is already on it.
 */
package com.core.network.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行器: every callback of a request is delivered on the main thread.
 */
public final class ThreadExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        MAIN.post(runnable);
    }
}
