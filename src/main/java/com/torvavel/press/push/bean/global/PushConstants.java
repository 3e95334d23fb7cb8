/*
 * Integer codes for a push payload's clickType, each choosing which screen a tapped notification
 * opens.
 */
package com.torvavel.press.push.bean.global;

public class PushConstants {
    public static class ClickType {
        public static final int HOME = 0;
        public static final int COLUMN = 1;
        public static final int ARTICLE_DETAIL = 2;
        public static final int JOURNAL = 3;
        public static final int MSG_DETAIL = 4;
    }
}
