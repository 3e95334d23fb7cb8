/*
 * Wraps the user protocol text; toDetailBean places it in content and always sets verify to 1.
 */
package com.torvavel.press.detail.page.bean.response;

import com.torvavel.press.detail.page.bean.DetailBean;

public class UserProtocolResponse {

    public String value;

    public DetailBean toDetailBean() {
        DetailBean bean = new DetailBean();
        bean.content = this.value;
        bean.verify = 1;
        return bean;
    }
}
