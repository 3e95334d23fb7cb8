/*
 * Checks that a pass-through push message becomes a notification whose tap opens the screen named
 * in its payload. receive hands a JSON message straight to the app's intent service and returns
 * whatever notification it posted. message builds that JSON from a click type and a destination,
 * and tapped reads the intent behind a notification's content intent. One test runs click types 0
 * to 4 through this path, then sends two messages that must post nothing.
 */
package com.torvavel.press.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.torvavel.press.AppTestCase;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.push.service.MonitorIntentService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class PushTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The push server's part: a pass-through message reaching the app's intent service.
     */
    private Notification receive(String json) throws InterruptedException {
        // The notifications already posted are snapshotted so the one this message adds can be
        // told apart; the first notification not in the snapshot is returned, and null means the
        // message posted none.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> before = shadowOf(manager).getAllNotifications();
        Thread.sleep(2);
        // The service is called directly with the message bytes in UTF-8, so no push connection is
        // involved.
        new MonitorIntentService().onReceiveMessageData(app, new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (!before.contains(notification)) {
                return notification;
            }
        }
        return null;
    }

    /**
     * The payload key is spelled playload, as the service reads it; for example message(2, "101")
     * gives content "内容2", clickType 2 and clickDst "101".
     */
    private static String message(int clickType, String dst) {
        return "{\"title\":\"新消息\",\"content\":\"内容" + clickType + "\",\"playload\":{\"clickType\":" + clickType
                + ",\"clickDst\":\"" + dst + "\"}}";
    }

    /**
     * This fails with a null pointer when the notification has no content intent, so the journal
     * case without a number reads contentIntent directly instead.
     */
    private static Intent tapped(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messagesPostNotificationsThatOpenTheirScreens() throws Exception {
        // Messages are only handled once the session holds a non-empty client id.
        assertTrue(UserSession.getInstance().getClientId().length() > 0);

        Notification home = receive(message(0, ""));
        assertEquals("新消息", home.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("内容0", home.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("press_default", home.getChannelId());
        // Click type 0 ignores its empty destination and opens the main screen.
        assertEquals("com.torvavel.press.launcher.main.MainActivity", tapped(home).getComponent().getClassName());

        Intent column = tapped(receive(message(1, "2")));
        assertEquals("com.torvavel.press.report.article.ArticleListActivity", column.getComponent().getClassName());
        // Column ids travel as string extras, while the journal id below is parsed into an int
        // extra.
        assertEquals("2", column.getStringExtra("column_id"));

        Intent article = tapped(receive(message(2, "101")));
        assertEquals("com.torvavel.press.detail.page.detail.DetailActivity", article.getComponent().getClassName());
        // Click type 2 opens the detail screen as type "1" with the article id; click type 4 below
        // reuses the same screen with type "4".
        assertEquals("1", article.getStringExtra("type"));
        assertEquals("101", article.getStringExtra("id"));

        Intent journal = tapped(receive(message(3, "12")));
        assertEquals("com.torvavel.press.home.ui.activity.JournalCatalogActivity", journal.getComponent().getClassName());
        assertEquals(12, journal.getIntExtra("id", 0));

        // A journal whose number is missing still shows, and a tap opens nothing.
        Notification noJournal = receive(message(3, ""));
        assertEquals("内容3", noJournal.extras.getString(Notification.EXTRA_TEXT));
        assertNull(noJournal.contentIntent);

        Intent msg = tapped(receive(message(4, "201")));
        assertEquals("4", msg.getStringExtra("type"));
        assertEquals("201", msg.getStringExtra("id"));

        // A message with an empty title, or with no content at all, posts nothing, so receive
        // returns null.
        assertEquals(null, receive("{\"title\":\"\",\"content\":\"内容\",\"playload\":{\"clickType\":0,\"clickDst\":\"\"}}"));
        assertEquals(null, receive("{\"title\":\"新消息\",\"playload\":{\"clickType\":0,\"clickDst\":\"\"}}"));
    }
}
