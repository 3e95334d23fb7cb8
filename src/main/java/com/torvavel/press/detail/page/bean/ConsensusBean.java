/*
 * Holds one item's title, sid, site name, time string and body content for the detail page.
 */
package com.torvavel.press.detail.page.bean;

/***
 * @desc 舆情详情
 */
public class ConsensusBean {

    public String urltitle;
    public String sid;
    public String sitename;
    public String urltime;
    public String content;

}
