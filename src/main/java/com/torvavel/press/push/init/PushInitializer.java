/*
 * Wires incoming push messages to system notifications. Given the Application, init registers the
 * default notification channel and installs a listener on the push intent service. It then
 * initializes the push SDK and registers that service, with the listener set first. Each message
 * is parsed from JSON, and its payload's clickType picks the activity and extras of the tap
 * intent. The notification is then shown through NotificationHelper on the default channel, and
 * client ids reported by the SDK are stored in UserSession.
 */
package com.torvavel.press.push.init;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvavel.press.detail.page.detail.DetailActivity;
import com.torvavel.press.home.ui.activity.JournalCatalogActivity;
import com.torvavel.press.launcher.main.MainActivity;
import com.torvavel.press.push.R;
import com.torvavel.press.push.bean.GeTuiMessageBean;
import com.torvavel.press.push.bean.NotificationInfo;
import com.torvavel.press.push.bean.global.PushConstants;
import com.torvavel.press.push.listener.PushMessageListener;
import com.torvavel.press.push.notify.NotificationChannelManager;
import com.torvavel.press.push.notify.NotificationHelper;
import com.torvavel.press.push.service.MonitorIntentService;
import com.torvavel.press.push.service.MonitorPushService;
import com.torvavel.press.report.article.ArticleListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.PushManager;
import com.selrovel.core.utils.AppContextHolder;
import com.torvavel.press.biz.core.UserSession;

public class PushInitializer {

    public static void init(final Context context) {
        try {
            // The outer catch swallows this exception, so a non-Application context only logs
            // "push config crash" and leaves push unconfigured.
            if (!(context instanceof Application)) {
                throw new IllegalArgumentException("should init in application");
            }

            // Null registers only the default channel; below Android O this does nothing.
            NotificationChannelManager.createChannels(context, null);

            MonitorIntentService.setCallback(new PushMessageListener() {
                @Override
                public void onMessageReceived(Context context, String message) {
                    GeTuiMessageBean bean;
                    try {
                        bean = new Gson().fromJson(message, GeTuiMessageBean.class);
                        // Malformed JSON is caught below, and a message without a payload shows no
                        // notification.
                        if (bean != null && bean.playload != null) {
                            Intent intent = null;
                            // A clickType absent from the JSON stays at Gson's default 0 and opens
                            // the home screen. A value outside 0–4 leaves intent null, so the
                            // notification still shows but opens nothing when tapped.
                            switch (bean.playload.clickType) {
                                case PushConstants.ClickType.HOME:
                                    intent = new Intent(context, MainActivity.class);
                                    break;
                                case PushConstants.ClickType.COLUMN:
                                    intent = new Intent(context, ArticleListActivity.class);
                                    // The column id is passed on as the raw clickDst string.
                                    intent.putExtra("column_id", bean.playload.clickDst);
                                    break;
                                case PushConstants.ClickType.ARTICLE_DETAIL:
                                    intent = new Intent(context, DetailActivity.class);
                                    // Article and message pushes both open DetailActivity and
                                    // differ only in the "type" extra: "1" here, "4" for
                                    // MSG_DETAIL.
                                    intent.putExtra("type", "1");
                                    intent.putExtra("id", bean.playload.clickDst);
                                    break;
                                case PushConstants.ClickType.JOURNAL:
                                    // Here clickDst must parse as an int and is passed as an int
                                    // extra, unlike the String ids used elsewhere. One that does
                                    // not parse leaves intent null, as an unknown clickType does.
                                    try {
                                        intent = new Intent(context, JournalCatalogActivity.class)
                                                .putExtra("id", Integer.parseInt(bean.playload.clickDst));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case PushConstants.ClickType.MSG_DETAIL:
                                    intent = new Intent(context, DetailActivity.class);
                                    intent.putExtra("type", "4");
                                    intent.putExtra("id", bean.playload.clickDst);
                                    break;
                            }
                            // Every push uses the default channel id. An empty title or content
                            // makes NotificationHelper skip it.
                            NotificationHelper.showNotification(context,
                                    new NotificationInfo(
                                            bean.title,
                                            bean.content,
                                            AppContextHolder.getString(R.string.text_channel_default_id),
                                            intent
                                    )
                            );
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClientIdReceived(Context context, String clientId) {
                    // Stores the client id assigned by the SDK on the shared user session.
                    UserSession.getInstance().setClientId(clientId);
                }
            });
            // Starts the SDK with the custom push service, then registers the intent service that
            // calls the listener installed above.
            PushManager.getInstance().initialize(context, MonitorPushService.class);
            PushManager.getInstance().registerPushIntentService(context, MonitorIntentService.class);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Push", "push config crash");
        }
    }

}
