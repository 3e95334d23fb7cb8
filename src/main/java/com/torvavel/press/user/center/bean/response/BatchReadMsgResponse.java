/*
 * Response body exposing a single msg string.
 */
package com.torvavel.press.user.center.bean.response;

public class BatchReadMsgResponse {

    public String msg;
}
