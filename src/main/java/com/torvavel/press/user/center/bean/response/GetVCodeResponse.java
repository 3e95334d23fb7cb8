/*
 * Empty response type; LoginActivity.showVCode receives it without reading anything.
 */
package com.torvavel.press.user.center.bean.response;

public class GetVCodeResponse {
}
