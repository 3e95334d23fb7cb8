/*
 * Message request holding a last_time string and a page size.
 */
package com.torvavel.press.user.center.bean.params;

public class MessageRequestParams {

    public String last_time;
    public int size;
}
