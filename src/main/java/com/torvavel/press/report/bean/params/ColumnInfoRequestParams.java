/*
 * Request parameters carrying only the id of one column to look up.
 */
package com.torvavel.press.report.bean.params;

public class ColumnInfoRequestParams {

    /**
     * 栏目id
     **/
    public String id;
}
