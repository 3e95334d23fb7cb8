/*
 * Wraps a message already in DetailBean form; toDetailBean sets verify to 1 on that same object
 * and returns it, or null when absent.
 */
package com.torvavel.press.detail.page.bean.response;

import com.torvavel.press.detail.page.bean.DetailBean;

/***
 * @desc 通知内容
 */
public class MsgResponse {

    public DetailBean msg;

    public DetailBean toDetailBean() {
        if (this.msg != null) {
            this.msg.verify = 1;
        }
        return msg;
    }
}
