/*
 * Wraps a column introduction; toDetailBean copies its id, its name as title and its intro as
 * content into a new DetailBean.
 */
package com.torvavel.press.detail.page.bean.response;

import com.torvavel.press.detail.page.bean.ColumnIntroduceBean;
import com.torvavel.press.detail.page.bean.DetailBean;

/***
 * @desc 专栏介绍
 */
public class ColumnIntroduceResponse {

    public ColumnIntroduceBean column;

    public DetailBean toDetailBean() {
        DetailBean bean = new DetailBean();
        // Without a column the bean stays empty, with verify 0 and a null title.
        if (this.column != null) {
            bean.id = this.column.id;
            bean.title = this.column.column_name;
            bean.content = this.column.intro;
            bean.verify = 1;
        }
        return bean;
    }
}
