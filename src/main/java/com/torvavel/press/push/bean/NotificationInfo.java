/*
 * Holds the text, icons, channel id and tap intent for one notification, passed from push handling
 * to NotificationHelper. An icon holding -1 is treated by NotificationHelper as unset, and the
 * module's default drawable is used in its place.
 */
package com.torvavel.press.push.bean;

import android.content.Intent;
import android.text.TextUtils;

public class NotificationInfo {
    /**
     * -1 marks the icon as unset; a real drawable id replaces it.
     */
    private int smallIcon = -1;
    private int largeIcon = -1;
    private String title;
    private String content;
    private String channelId;
    private Intent intent;


    public NotificationInfo(String title, String content, int smallIcon, int largeIcon, String channelId, Intent intent) {
        this.title = title;
        this.content = content;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.channelId = channelId;
        this.intent = intent;
    }

    /**
     * Leaves both icons at -1, so the default drawables are used.
     */
    public NotificationInfo(String title, String content, String channelId, Intent intent) {
        this.title = title;
        this.content = content;
        this.channelId = channelId;
        this.intent = intent;
    }

    /**
     * True only when title and content are both non-null and non-empty. NotificationHelper drops
     * the notification otherwise, so a push missing either text is never shown.
     */
    public boolean checkValid() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContent() {
        return content;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
