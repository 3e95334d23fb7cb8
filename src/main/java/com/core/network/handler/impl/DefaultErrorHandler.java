/*
 * Turns any I/O failure into a callback failure with status -1 and the exception's text, or a
 * fixed message when the exception is null.
 */
package com.core.network.handler.impl;

import android.support.annotation.NonNull;

import java.io.IOException;

import com.core.network.callback.DataCallback;
import com.core.network.handler.ErrorHandler;

/**
 * 默认错误处理
 */

public class DefaultErrorHandler implements ErrorHandler {

    @Override
    public <T> void handleError(IOException e, @NonNull DataCallback<T> object) {
        object.onFailure(-1, e != null ? e.toString() : "未知异常");
    }
}
