/*
 * Common model shown by the detail page; verify is 1 when a response conversion found data and 0
 * on a newly created empty bean.
 */
package com.torvavel.press.detail.page.bean;

public class DetailBean {

    public long id;
    public String title;
    public String publish_time;
    public String sid;
    public String show_publish_time;
    public String article_source;
    public String content;

    //是否有数据
    public int verify;

}
