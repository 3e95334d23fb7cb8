/*
 * Wraps an article detail already in DetailBean form, which the presenter passes on unchanged.
 */
package com.torvavel.press.detail.page.bean.response;

import com.torvavel.press.detail.page.bean.DetailBean;

/***
 * @desc 文章详情
 */
public class ArticleDetailResponse {

    public DetailBean article;

}
