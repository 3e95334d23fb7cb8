/*
 * Holds the code, the message and an untyped data object. There are only getters, so nothing in
 * this class sets the fields.
 */
package com.torvavel.press.biz.core.network;

/**
 * The envelope of every answer: {code, message, data}.
 */
public class ReturnBean {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
