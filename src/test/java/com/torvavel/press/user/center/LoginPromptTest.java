/*
 * Checks that requests turned away for lack of login are held by MonitorResponseParser, that the
 * login prompt shows the server's message, and that after a successful login every held request is
 * sent again with the new token. Five detail screens each make one request that is refused, the
 * last of them with 401. Logging in then takes the request count from six to eleven.
 */
package com.torvavel.press.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torvavel.press.AppTestCase;
import com.torvavel.press.biz.core.dialog.ConfirmDialog;
import com.torvavel.press.detail.page.detail.DetailActivity;
import com.torvavel.press.user.center.login.LoginActivity;
import com.torvavel.press.user.center.widget.ClearEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginPromptTest extends AppTestCase {

    @Test
    public void deniedRequestIsParkedPromptsLoginAndRunsAgainAfterIt() throws Exception {
        // Codes 402, 403, 405 and 408 each go to one detail screen; envelope wraps a code, a
        // message and data.
        for (int code : new int[]{402, 403, 405, 408}) {
            server.enqueue(envelope(code, "请先登录", "null"));
        }
        // The prompt checked below shows the message from this last answer.
        server.enqueue(envelope(401, "登录已过期，请重新登录", "null"));
        Intent open = new Intent().putExtra("type", "1").putExtra("id", "101");
        for (int i = 0; i < 4; i++) {
            launch(DetailActivity.class, open);
            request();
        }
        DetailActivity detail = launch(DetailActivity.class, open);
        request();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ConfirmDialog prompt = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录", ((TextView) prompt.findViewById(com.torvavel.press.biz.core.R.id.tv_msg)).getText().toString());
        // All five refused requests are parked for replay, not only the 401.
        assertEquals(5, com.torvavel.press.biz.core.network.MonitorResponseParser.getPendingRequests().size());

        tap(prompt.findViewById(com.torvavel.press.biz.core.R.id.btn_sure));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) follow(next);
        ((ClearEditText) login.findViewById(R.id.cet_phone)).getCet_input().setText("13800000000");
        ((ClearEditText) login.findViewById(R.id.cet_password)).getCet_input().setText("123456");
        ((ClearEditText) login.findViewById(R.id.cet_verify_code)).getCet_input().setText("123456");
        // The login answer carries the new zjyq_token and is followed by one article answer for
        // each parked request.
        server.enqueue(ok("{\"zjyq_token\":\"fresh\",\"user_info\":{\"phone\":\"13800000000\"}}"));
        for (int i = 0; i < 5; i++) {
            server.enqueue(ok("{\"article\":{\"id\":101,\"title\":\"防汛会议\",\"publish_time\":\"2026-12-14 08:10:00\","
                    + "\"article_source\":\"市融媒体中心\",\"content\":\"<p>正文</p>\"}}"));
        }
        tap(login.findViewById(R.id.btn_login));
        assertEquals("/app/user/login", request().getPath());
        // Five denials, one login and five replays make eleven requests.
        waitFor(() -> server.getRequestCount() == 11);
        // The last replay carries the token from the login answer.
        assertEquals("fresh", request().getHeader("zjyq-token"));
        waitFor(() -> detail.findViewById(com.torvavel.press.detail.page.R.id.detail_title) != null
                && text(detail, com.torvavel.press.detail.page.R.id.detail_title).equals("防汛会议"));
        // Replaying the requests empties the parked list.
        assertTrue(com.torvavel.press.biz.core.network.MonitorResponseParser.getPendingRequests().isEmpty());
    }
}
