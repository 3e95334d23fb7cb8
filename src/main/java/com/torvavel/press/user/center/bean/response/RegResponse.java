/*
 * Response body exposing a single message string.
 */
package com.torvavel.press.user.center.bean.response;

public class RegResponse {

    public String message;
}
