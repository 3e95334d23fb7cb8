/*
 * One page of a column's article list, with the time of its last item and a last-page flag;
 * setKeyword stamps every article in place.
 */
package com.torvavel.press.report.bean.response;

import com.torvavel.press.report.bean.ColumnArticleBean;

import java.util.Iterator;
import java.util.List;

/**
 * 栏目返回的列表实体类
 * 1. 返回的数据里面没有关键字，通过setKeyword写入每条文章
 */
public class ColumnArticleResponse {

    public List<ColumnArticleBean> articles;

    public String last_time;      //最近一条信息的时间

    public boolean last_Page;   //是否加载至最后一页

    /**
     * Returns the same list it changed, or null when articles is null.
     */
    public List<ColumnArticleBean> setKeyword(String keyword) {
        if (articles != null) {
            for (ColumnArticleBean articleBean : articles) {
                articleBean.keyword = keyword;
            }
        }
        return articles;
    }
}
