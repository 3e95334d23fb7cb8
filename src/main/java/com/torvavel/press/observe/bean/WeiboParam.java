/*
 * Carries a weibo search query in public fields. WeiboSearchRequest.setParams sends them, skipping
 * empty text fields and null times, and using a size of 10 when size is 0. Unlike TraditionParam
 * it has no media_type.
 */
package com.torvavel.press.observe.bean;

import java.io.Serializable;

public class WeiboParam implements Serializable{

    public String keyword;
    public int search_type;
    public String start_time;
    public String end_time;
    public String site_name;
    public int current;
    public int size;
    public String or;
    public String not;
    /**
     * Neither sent by WeiboSearchRequest nor included in toString.
     */
    public boolean isNormalSearch;

    @Override
    public String toString() {
        return "WeiboParam{" +
                "keyword='" + keyword + '\'' +
                ", search_type=" + search_type +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", site_name='" + site_name + '\'' +
                ", current=" + current +
                ", size=" + size +
                ", or='" + or + '\'' +
                ", not='" + not + '\'' +
                '}';
    }
}
