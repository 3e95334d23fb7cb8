/*
 * Turns an I/O failure into a numeric code by exception type and reports it with the exception's
 * toString as the message; since that text is non-empty, ErrorMessages would return it unchanged
 * rather than use its code table.
 */
package com.torvavel.press.biz.core.network;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.core.network.callback.DataCallback;
import com.core.network.handler.ErrorHandler;

public class NetworkErrorHandler implements ErrorHandler {
    @Override
    public <T> void handleError(IOException ex, @NonNull DataCallback<T> callback) {
        String exceptionStr = ex.toString();
        int code = 0;
        if (ex instanceof UnknownHostException) {
            code = 400503;
        } else if (ex instanceof SocketTimeoutException) {
            code = 400504;
        } else if (ex instanceof ConnectException) {
            code = 400502;
        } else {
            // Any other IOException fails with -1, as DefaultErrorHandler reports it.
            code = -1;
        }
        // Reported directly on the calling thread.
        callback.onFailure(code, exceptionStr);
    }
}
