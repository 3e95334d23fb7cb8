package com.torvavel.press.report.bean;

/**
 * An id of 0 marks the product introduction item that the client adds.
 */
public class ColumnBean {

    /** 栏目ID **/
    public long id;

    /** 栏目图片URL **/
    public String img_url;

    /** 栏目名字 **/
    public String column_name;

    /** 是否是自定义服务 **/
    /** 0：否 1：是 **/
    public int is_custom_service;
}
