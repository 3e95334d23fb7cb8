/*
 * Query fields for one page of a column's articles, narrowed by keyword and continued from
 * last_time.
 */
package com.torvavel.press.report.bean.params;

public class ColumnArticleRequestParams {

    /** 栏目id **/
    public String column_id;

    /** 关键词 **/
    public String keyword;

    /** 最后一条信息的时间 **/
    public String last_time;

    /** 分页大小 **/
    public int size;

}
