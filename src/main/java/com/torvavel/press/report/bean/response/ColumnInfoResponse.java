/*
 * Response wrapper carrying a single column's details in its column field.
 */
package com.torvavel.press.report.bean.response;

import com.torvavel.press.report.bean.ColumnBean;

public class ColumnInfoResponse {

    /**
     * 栏目信息
     **/
    public ColumnBean column;

}
