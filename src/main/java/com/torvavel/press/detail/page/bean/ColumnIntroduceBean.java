/*
 * Holds a column's id, name and intro text as parsed from a response.
 */
package com.torvavel.press.detail.page.bean;

/***
 * @desc 专栏介绍
 */
public class ColumnIntroduceBean {

    public long id;
    public String column_name;
    public String intro;

}
