/*
 * Plain data holder for one article in a column's article list, read and written directly through
 * its public fields.
 */
package com.torvavel.press.report.bean;

public class ColumnArticleBean {

    /** 文章ID **/
    public long id;

    /** 文章标题 **/
    public String title;

    /** 发布时间 **/
    public String publish_time;

    /** 展示用的发布时间 **/
    public String show_publish_time;

    /** 关键词 **/
    /** 接口数据里没有该字段，由ColumnArticleResponse.setKeyword在客户端写入 **/
    public String keyword;
}
