/*
 * One message entry with read state and a selection flag that starts false.
 */
package com.torvavel.press.user.center.bean;

public class MessageBean {

    public boolean is_selected = false;

    public long id;
    public String title;
    public String publish_time;
    public int type;
    public boolean is_read;

}
