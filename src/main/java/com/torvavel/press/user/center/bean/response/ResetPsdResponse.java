/*
 * Empty response type with no fields to read.
 */
package com.torvavel.press.user.center.bean.response;

public class ResetPsdResponse {
}
