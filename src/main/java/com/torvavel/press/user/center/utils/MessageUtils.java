/*
 * Two checks over a list of messages: whether every message is read, and the comma-separated list
 * of their ids.
 */
package com.torvavel.press.user.center.utils;

import com.torvavel.press.user.center.bean.MessageBean;

import java.util.List;

/**
 * Helpers over a selection of messages.
 */
public final class MessageUtils {

    /**
     * An empty list counts as all read, because the loop finds no unread message and falls through
     * to true.
     */
    public static boolean isAllRead(List<MessageBean> messages) {
        for (MessageBean message : messages) {
            if (!message.is_read) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the ids separated by commas ("" for none), as the mark-read request sends them
     */
    public static String joinIds(List<MessageBean> messages) {
        StringBuilder ids = new StringBuilder();
        for (MessageBean message : messages) {
            // A comma goes before every id except the first, so messages with ids 4, 7 and 9 give
            // "4,7,9".
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(message.id);
        }
        return ids.toString();
    }
}
