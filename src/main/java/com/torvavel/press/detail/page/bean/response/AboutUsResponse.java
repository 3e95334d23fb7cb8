/*
 * Wraps the about-us text; toDetailBean puts it into content and always sets verify to 1, even if
 * the text is null.
 */
package com.torvavel.press.detail.page.bean.response;

import com.torvavel.press.detail.page.bean.DetailBean;

public class AboutUsResponse {

    public String about_us;

    public DetailBean toDetailBean() {
        DetailBean bean = new DetailBean();
        bean.content = this.about_us;
        bean.verify = 1;
        return bean;
    }
}
