/*
 * String constants for the detail screen: a bundled HTML asset path, the codes sent as the type
 * extra, and the extra key names.
 */
package com.torvavel.press.detail.page.bean.global;

public final class DetailConstants {
    /** 前端页面标准化代码 */
    public static final String HTML_RULE_PATH = "html/html_standard_code.html";

    /**
     * Values of the type extra.
     */
    public static class DetailType {
        /**
         * The codes are numeric strings, not ints, because the type extra is read as a string and
         * compared against them.
         */
        public static final String ARTICLE_DETAIL = "1";
        public static final String CONSENSUS_MONITOR = "2";
        public static final String COLUMN_INTRODUCE = "3";
        public static final String MSG = "4";
        public static final String ABOUT_US = "5";
        public static final String USER_PROTOCOL = "6";

    }

    /**
     * Keys of the intent extras read by DetailActivity; both are read as strings.
     */
    public static class DetailKey {
        public static final String TYPE = "type";
        public static final String ID = "id";
    }

}
