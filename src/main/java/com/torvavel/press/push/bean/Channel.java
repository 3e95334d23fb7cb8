/*
 * Holds a notification channel's three strings, each set once in the constructor and only read
 * back through the getters.
 */
package com.torvavel.press.push.bean;

/**
 * A notification channel: its id, name and description.
 */
public class Channel {
    /**
     * All three fields are final, and nothing here checks them for null or empty values.
     */
    private final String channelId;
    private final String channelName;
    private final String description;

    public Channel(String channelId, String channelName, String description) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.description = description;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }
}
