package com.torvavel.press.push.bean;

/**
 * A notification channel: its id, name and description.
 */
public class Channel {
    private final String channelId;
    private final String channelName;
    private final String des;

    public Channel(String channelId, String channelName, String des) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.des = des;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDes() {
        return des;
    }
}
