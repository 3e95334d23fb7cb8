/*
 * Drives the message tab of the main screen against routed server answers. Each test gives the
 * session a token, opens the tab from the bottom navigation and waits for the list. The tests
 * cover the opening loads, pull-to-refresh, paging by last time, marking as read from edit mode
 * and from a swiped row, opening a message, a failed mark-all and the empty view. Every test
 * routes two list answers for the opening, since the tab asks twice as it shows. The adapter holds
 * one extra row before the messages and one after them, so indexes are shifted by one and counts
 * by two.
 */
package com.torvavel.press.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torvavel.press.AppTestCase;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.detail.page.detail.DetailActivity;
import com.torvavel.press.launcher.main.MainActivity;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class MessageTabTest extends AppTestCase {

    /**
     * Builds a list answer for messages from..to. Message i has id i and title 消息i, and is
     * published on day 30−i of the month, so higher ids are older; last_time is the day of message
     * to. For example, messages(1,10,false) runs from day 29 down to day 20, and the paging check
     * expects its last_time of day 20. The day only stays valid for ids 1 to 29.
     */
    private static String messages(int from, int to, boolean lastPage) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(i == from ? "" : ",").append("{\"id\":").append(i).append(",\"title\":\"消息").append(i)
                    .append("\",\"publish_time\":\"2026-12-").append(String.format("%02d", 30 - i))
                    .append(" 08:00:00\",\"type\":1,\"is_read\":false}");
        }
        return "{\"articles\":[" + rows + "],\"last_time\":\"2026-12-" + String.format("%02d", 30 - to)
                + " 08:00:00\",\"last_Page\":" + lastPage + "}";
    }

    private MainActivity main;

    /**
     * Queues the list answers before launch so that the opening requests find them. It taps the
     * message item inside the navigation view and returns once the adapter has more than its two
     * fixed rows, which means at least one message has arrived.
     */
    private RecyclerView openMessagesTab(MockResponse... lists) throws Exception {
        UserSession.getInstance().setToken("tk");
        route("/app/message/list", lists);
        main = launch(MainActivity.class, null);
        View tabs = main.findViewById(com.torvavel.press.launcher.R.id.main_bottom_navigation_view);
        tap(((ViewGroup) ((ViewGroup) tabs).getChildAt(1)).getChildAt(3));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_message);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        return list;
    }

    /**
     * The message's row (the refresh header comes first).
     */
    private static View message(RecyclerView list, int index) {
        return row(list, index + 1);
    }

    @Test
    public void listLoadsRefreshesAndPagesOnLastTime() throws Exception {
        // Four answers in the order they will be asked for: the two opening loads, the pull
        // refresh, and a last page holding messages 11 and 12 for the scroll.
        RecyclerView list = openMessagesTab(ok(messages(1, 10, false)), ok(messages(1, 10, false)),
                ok(messages(1, 10, false)), ok(messages(11, 12, true)));
        // The tab's first load, and again as the tab shows.
        assertEquals("/app/message/list?size=10", request("/app/message/list").getPath());
        assertEquals("/app/message/list?size=10", request("/app/message/list").getPath());
        assertEquals("消息1", text(message(list, 0), R.id.message_title));

        // A refresh starts from the top again, so it sends only size and no last_time.
        pull(list);
        assertEquals("/app/message/list?size=10", request("/app/message/list").getPath());

        // Scrolled to the end, the footer asks for the page after the last time.
        waitFor(() -> {
            // The scroll is repeated inside the wait until the footer's load has run. More than 12
            // rows means the 2 new messages joined the 10 messages and the two fixed rows.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() > 12;
        });
        RecordedRequest more = request("last_time=");
        // Day 20 is the last_time of the first page, which ends at message 10; in the query the
        // space is encoded as + and each colon as %3A.
        assertTrue(more.getPath(), more.getPath().contains("last_time=2026-12-20+08%3A00%3A00"));
        // Index 11 is the twelfth message, which came from the second page.
        assertEquals("消息12", text(message(list, 11), R.id.message_title));
    }

    @Test
    public void editModeAndSwipeMarkReadAndATapOpensTheMessage() throws Exception {
        // One last page of three messages, given twice for the two opening loads.
        RecyclerView list = openMessagesTab(ok(messages(1, 3, true)), ok(messages(1, 3, true)));
        // One ok answer for each of the two mark requests in this test.
        route("/app/message/read", ok("{\"msg\":\"ok\"}"), ok("{\"msg\":\"ok\"}"));

        tap(main.findViewById(R.id.toolbar_edit));
        assertEquals("取消", text(main, R.id.toolbar_edit));
        assertEquals(View.VISIBLE, message(list, 0).findViewById(R.id.menu_left).getVisibility());
        // In edit mode, tapping a row's content chooses it, and the bottom bar then offers to mark
        // the chosen rows as read.
        tap(message(list, 1).findViewById(R.id.message_content));
        assertEquals("标为已读", text(main, R.id.tv_mark_read));
        tap(main.findViewById(R.id.tv_mark_read));
        // Only the chosen message's id, 2, is sent.
        assertEquals("ids=2", request("/app/message/read").getBody().readUtf8());
        // A read message shows its title as selected; message 1 was not chosen and stays unread,
        // and the bottom bar hides after marking.
        waitFor(() -> message(list, 1).findViewById(R.id.message_title).isSelected());
        assertFalse(message(list, 0).findViewById(R.id.message_title).isSelected());
        assertEquals(View.GONE, main.findViewById(R.id.ll_message_op).getVisibility());

        // The swiped row's "mark read" action.
        tap(message(list, 2).findViewById(R.id.menu_right));
        assertEquals("ids=3", request("/app/message/read").getBody().readUtf8());
        waitFor(() -> message(list, 2).findViewById(R.id.message_title).isSelected());
        // Marking as read removes no rows: there are still 3 messages besides the two fixed rows.
        assertEquals(3, list.getAdapter().getItemCount() - 2);

        // Read once before the tap, so that the next nextStarted() returns the intent this tap
        // starts.
        nextStarted();
        tap(message(list, 0).findViewById(R.id.message_content));
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The messages here all have type 1, yet the detail screen gets type "4" and the message
        // id as a string.
        assertEquals("4", detail.getStringExtra("type"));
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void failedMarkAllKeepsTheListForALaterSwipe() throws Exception {
        RecyclerView list = openMessagesTab(ok(messages(1, 3, true)), ok(messages(1, 3, true)));
        // The first read answer is a refusal with code 10300 and the second succeeds, in the order
        // the two marks are sent.
        route("/app/message/read", envelope(10300, "处理失败", "null"), ok("{\"msg\":\"ok\"}"));
        tap(main.findViewById(R.id.toolbar_edit));
        tap(main.findViewById(R.id.tv_mark_read));
        // Marking in edit mode with no row chosen sends every id, joined by commas that are
        // URL-encoded as %2C.
        assertEquals("ids=1%2C2%2C3", request("/app/message/read").getBody().readUtf8());
        waitFor(() -> "处理失败".equals(toast()));

        // The failure leaves the rows in place, so a swipe on row 2 can still mark it afterwards.
        tap(message(list, 1).findViewById(R.id.menu_right));
        assertEquals("ids=2", request("/app/message/read").getBody().readUtf8());
        waitFor(() -> message(list, 1).findViewById(R.id.message_title).isSelected());
        assertEquals(3, list.getAdapter().getItemCount() - 2);
    }

    @Test
    public void emptyListShowsTheNoDataView() throws Exception {
        UserSession.getInstance().setToken("tk");
        // An empty last page, given twice for the two opening loads.
        String empty = "{\"articles\":[],\"last_time\":\"\",\"last_Page\":true}";
        route("/app/message/list", ok(empty), ok(empty));
        main = launch(MainActivity.class, null);
        View tabs = main.findViewById(com.torvavel.press.launcher.R.id.main_bottom_navigation_view);
        tap(((ViewGroup) ((ViewGroup) tabs).getChildAt(1)).getChildAt(3));
        // With no messages, the no-data view shows and the list itself is hidden.
        waitFor(() -> main.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rv_message).getVisibility());
        assertTrue(((android.widget.TextView) main.findViewById(R.id.tv_no_result)).getText().toString().equals("暂无内容"));
    }
}
