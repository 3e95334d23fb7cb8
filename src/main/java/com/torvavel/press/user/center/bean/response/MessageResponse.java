/*
 * One page of MessageBean articles with a last_time string and a last_Page flag.
 */
package com.torvavel.press.user.center.bean.response;

import com.torvavel.press.user.center.bean.MessageBean;

import java.util.List;

public class MessageResponse {

    public List<MessageBean> articles;
    public String last_time;
    public boolean last_Page;
}
