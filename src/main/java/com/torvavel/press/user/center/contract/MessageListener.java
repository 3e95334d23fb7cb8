package com.torvavel.press.user.center.contract;

import com.torvavel.press.user.center.bean.MessageBean;

import java.util.List;

/**
 * 消息列表 相关事件監聽
 */

public interface MessageListener {
    /**
     * 消息列表加载
     */
    void onMessagesLoaded(List<MessageBean> list);

    /**
     * 新增消息回調
     */
    void onMessageAdded(MessageBean messageBean);

    /**
     * 刪除消息回調
     */
    void onMessageRemoved(MessageBean messageBean);
}
