/*
 * Carries the query for a traditional-media search in public fields.
 * TraditionSearchRequest.setParams copies them into request extras, leaving out empty text fields
 * and null times, and sending a size of 10 when size is 0.
 */
package com.torvavel.press.observe.bean;

import java.io.Serializable;

/**
 * 用于设定请求参数
 */
public class TraditionParam implements Serializable{
    public String keyword;
    public int media_type;
    public int search_type;
    public String start_time;
    public String end_time;
    public String site_name;
    public int current;
    public int size;
    public String or;
    public String not;
    /**
     * Neither sent by TraditionSearchRequest nor included in toString.
     */
    public boolean isNormalSearch;

    @Override
    public String toString() {
        return "TraditionParam{" +
                "keyword='" + keyword + '\'' +
                ", media_type=" + media_type +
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
