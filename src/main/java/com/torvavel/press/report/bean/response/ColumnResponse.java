/*
 * Response wrapper whose columns list ReportFragment hands to ColumnAdapter for the grid.
 */
package com.torvavel.press.report.bean.response;

import com.torvavel.press.report.bean.ColumnBean;

import java.util.List;

public class ColumnResponse {

    public List<ColumnBean> columns;
}
