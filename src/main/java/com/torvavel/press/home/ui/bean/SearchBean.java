/*
 * Single search result with type, id and title held behind accessors.
 */
package com.torvavel.press.home.ui.bean;

public class SearchBean {

    private String article_type;
    private int id;
    private String title;

    /**
     * Public field, separate from the accessor-backed fields, holding the keyword alongside the
     * result.
     */
    public String keyWord;

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
