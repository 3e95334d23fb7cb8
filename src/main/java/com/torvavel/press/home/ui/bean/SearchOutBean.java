/*
 * Search response body: a public list of SearchBean results.
 */
package com.torvavel.press.home.ui.bean;

import java.util.List;

public class SearchOutBean {

    public List<SearchBean> articles;
}
