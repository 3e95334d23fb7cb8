/*
 * Turns a NotificationInfo into a posted system notification. It checks the info, picks a builder
 * bound to a known channel, and applies text, sound, icons and an optional tap intent. The
 * notification is posted under an id taken from the clock.
 */
package com.torvavel.press.push.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.torvavel.press.push.R;
import com.torvavel.press.push.bean.Channel;
import com.torvavel.press.push.bean.NotificationInfo;
import com.selrovel.core.utils.AppContextHolder;

/**
 * 推送通知工具类
 */
public class NotificationHelper {

    private static NotificationCompat.Builder createBuilder(Context context, String channelId) {
        // Before O the channel-less constructor is used and the channel id is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(context);
        }
        Channel channel = NotificationChannelManager.getChannels().get(channelId);
        // An id missing from the manager's map falls back to the default channel, so nothing is
        // posted to a channel that was never created.
        if (channel == null) {
            return new NotificationCompat.Builder(context, AppContextHolder.getString(R.string.text_channel_default_id));
        }
        return new NotificationCompat.Builder(context, channelId);
    }

    public static void showNotification(Context context, NotificationInfo info) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing manager or invalid info drops the notification silently.
        if (manager == null || !info.checkValid()) {
            return;
        }
        NotificationCompat.Builder builder = createBuilder(context, info.getChannelId());

        builder
                .setTicker(AppContextHolder.getString(R.string.text_notification_received_tip))
                .setContentTitle(info.getTitle())
                .setContentText(info.getContent())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_SOUND);// 设置默认的通知铃声
        // 设置使用大图标等
        builder.setSmallIcon(info.getSmallIcon() != -1 ? info.getSmallIcon() : R.drawable.module_push_small_icon);
        builder.setLargeIcon(BitmapFactory
                .decodeResource(context.getResources(),
                        info.getLargeIcon() != -1 ? info.getLargeIcon() : R.drawable.module_push_large_icon));

        // The clock's low 32 bits serve as both the notification id and the PendingIntent request
        // code. Each notification therefore keeps its own tap intent, so FLAG_UPDATE_CURRENT does
        // not overwrite an earlier one's extras. Two posts in the same millisecond share an id,
        // and the second replaces the first.
        int pushId = (int) System.currentTimeMillis();
        if (info.getIntent() != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, pushId,
                    info.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(pushId, builder.build());
    }

}
