/*
 * Keeps a static map of channel descriptions keyed by channel id and pushes it to the system as
 * Android O channels, always including the default channel built from string resources.
 * NotificationHelper checks the same map to decide whether a requested channel id exists.
 */
package com.torvavel.press.push.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.torvavel.press.push.R;
import com.torvavel.press.push.bean.Channel;
import com.selrovel.core.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationChannelManager {
    private static Map<String, Channel> channels = new HashMap<>();

    /**
     * Returns the live map itself, so changes through it affect later lookups.
     */
    public static Map<String, Channel> getChannels() {
        return channels;
    }


    public static void createChannels(Context context, List<Channel> list) {
        // Channels do not exist below Android O, so the map is left untouched there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (list != null) {
            // A later entry with the same id replaces an earlier one.
            for (Channel channel : list) {
                channels.put(channel.getChannelId(), channel);
            }
        }

        Channel defaultChannel = new Channel(
                AppContextHolder.getString(R.string.text_channel_default_id),
                AppContextHolder.getString(R.string.text_channel_default_name),
                AppContextHolder.getString(R.string.text_channel_default_des));
        // Added after the list, so it overrides any listed channel that reuses the default id.
        channels.put(defaultChannel.getChannelId(), defaultChannel);

        List<NotificationChannel> notificationChannels = new ArrayList<>();
        Channel channel;
        for (String key : channels.keySet()) {
            channel = channels.get(key);
            // The map key becomes the system channel id, and every channel gets high importance.
            NotificationChannel newChannel = new NotificationChannel(key, channel.getChannelName(), NotificationManager.IMPORTANCE_HIGH);
            newChannel.setDescription(channel.getDescription());
            notificationChannels.add(newChannel);
        }

        recreateNotificationChannels(context, notificationChannels);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void recreateNotificationChannels(Context context, List<NotificationChannel> list) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Every existing channel of the app is deleted before the new set is created, so a channel
        // no longer in the map disappears from the system.
        List<NotificationChannel> oldChannels = manager.getNotificationChannels();
        for (NotificationChannel channel : oldChannels) {
            manager.deleteNotificationChannel(channel.getId());
        }

        manager.createNotificationChannels(list);
    }
}
