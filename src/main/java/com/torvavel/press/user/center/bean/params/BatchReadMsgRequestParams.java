/*
 * Request body carrying message ids as a single string.
 */
package com.torvavel.press.user.center.bean.params;

public class BatchReadMsgRequestParams {

    public String ids;
}
