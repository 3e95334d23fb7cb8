/*
 * An exception that carries an int error code as well as the message passed to the superclass.
 */
package com.torvavel.press.biz.core.model;

/**
 * A failed request: the message to show and the error code.
 */
public class MonitorException extends Exception {
    private final int errorCode;

    public MonitorException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
