/*
 * Gson target for push message JSON: title, content, click payload.
 */
package com.torvavel.press.push.bean;

public class GeTuiMessageBean {
    public String title;
    public String content;
    public Payload playload;

    public class Payload {
        public int clickType;
        public String clickDst;
    }
}
