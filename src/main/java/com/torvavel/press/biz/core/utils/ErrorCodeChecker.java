/*
 * Returns true only for 400502, 400503 and 400504. Every other code, including zero and negatives,
 * counts as coming from the server.
 */
package com.torvavel.press.biz.core.utils;

/**
 * Tells the codes the client makes itself for a failed connection (their message is an exception
 * text, not one for the user) from the codes and messages of the server.
 */
public final class ErrorCodeChecker {

    public static boolean isNetworkError(int errorCode) {
        return errorCode == 400502 || errorCode == 400503 || errorCode == 400504;
    }
}
