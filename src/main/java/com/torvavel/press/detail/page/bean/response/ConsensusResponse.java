/*
 * Wraps one consensus item and converts it to a DetailBean, renaming fields: urltitle to title,
 * urltime to publish_time, sitename to article_source.
 */
package com.torvavel.press.detail.page.bean.response;

import com.torvavel.press.detail.page.bean.ConsensusBean;
import com.torvavel.press.detail.page.bean.DetailBean;

public class ConsensusResponse {

    public ConsensusBean article;

    public DetailBean toDetailBean() {
        DetailBean bean = new DetailBean();
        // A null article returns an empty bean with verify 0 instead of null.
        if (this.article != null) {
            bean.sid = this.article.sid;
            bean.title = this.article.urltitle;
            bean.publish_time = this.article.urltime;
            bean.article_source = this.article.sitename;
            bean.content = this.article.content;
            bean.verify = 1;
        }
        return bean;
    }
}
