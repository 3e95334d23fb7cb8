/*
 * Drives the login screen under Robolectric against a mock web server. The first test checks three
 * things: a short phone number is refused before any request; a captcha request starts a countdown
 * that disables its button and moves focus to the code field; and a login posts the hashed
 * password with the device ids, saves the session and opens the main screen. The second test
 * checks that a refused or tokenless answer keeps the screen open with a toast, and that the apply
 * and forgot-password links start their screens. Each answer is enqueued before the tap that sends
 * its request, because the server answers in queue order.
 */
package com.torvavel.press.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvavel.press.AppTestCase;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.utils.PasswordHasher;
import com.torvavel.press.launcher.main.MainActivity;
import com.torvavel.press.user.center.login.LoginActivity;
import com.torvavel.press.user.center.reg.RegisterActivity;
import com.torvavel.press.user.center.reset.psd.ResetPsdActivity;
import com.torvavel.press.user.center.widget.ClearEditText;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

public class LoginTest extends AppTestCase {

    private LoginActivity login;

    /**
     * Sets the inner edit field of the ClearEditText with this id. The login button's enabled
     * state follows these fields, as the checks before and after the second round of typing show.
     */
    private void type(int id, String text) {
        ((ClearEditText) login.findViewById(id)).getCet_input().setText(text);
    }

    @Test
    public void captchaCountdownAndLoginSaveTheSessionAndOpenMain() throws Exception {
        login = launch(LoginActivity.class, null);
        // Seven digits is refused on the device itself, so the toast shows and the server has
        // still seen no request.
        type(R.id.cet_phone, "1380000");
        tap(login.findViewById(R.id.tv_get_code));
        assertEquals("请输入11位手机号", toast());
        assertEquals(0, server.getRequestCount());

        // An answer whose data is null still counts as a sent code: the countdown starts from it.
        server.enqueue(ok("null"));
        type(R.id.cet_phone, "13800000000");
        tap(login.findViewById(R.id.tv_get_code));
        assertEquals("/app/user/captcha?phone=13800000000", request().getPath());
        // The countdown starts at 60 and shows as "60S", with the button disabled until it ends.
        assertEquals("60S", text(login, R.id.tv_get_code));
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        ClearEditText code = (ClearEditText) login.findViewById(R.id.cet_verify_code);
        waitFor(() -> code.getCet_input().hasFocus());
        // Idling the main looper for 61 seconds covers all 60 ticks plus the last one, so the
        // button gets its label back.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(login, R.id.tv_get_code));
        // An answer with a body is a sent code too.
        ((ClearEditText) login.findViewById(R.id.cet_phone)).getCet_input().requestFocus();
        server.enqueue(ok("{}"));
        tap(login.findViewById(R.id.tv_get_code));
        // Takes the second captcha request off the server, so the later request() call returns the
        // login post.
        request();
        // Focus was put back on the phone field just before, so this wait proves that the second
        // sent code moves it again.
        waitFor(() -> code.getCet_input().hasFocus());
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);

        // The phone was typed earlier, but login stays disabled until both the password and the
        // code are filled in.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(R.id.cet_password, "123456");
        type(R.id.cet_verify_code, "123456");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // The token and user name in this answer are read back from UserSession once the screen
        // has handled it.
        server.enqueue(ok("{\"zjyq_token\":\"tk1\",\"user_info\":{\"user_name\":\"李明\",\"company_name\":\"报社\","
                + "\"phone\":\"13800000000\",\"effective_date\":\"2027-06-30 00:00:00\"}}"));
        tap(login.findViewById(R.id.btn_login));
        RecordedRequest request = request();
        assertEquals("/app/user/login", request.getPath());
        String form = request.getBody().readUtf8();
        // The form carries the uppercased PasswordHasher hash of the password, so changing the
        // hashing or its case on the app side breaks this check.
        assertTrue(form, form.contains("password=" + PasswordHasher.hash("123456").toUpperCase()));
        assertTrue(form, form.contains("captcha=123456") && form.contains("phone=13800000000"));
        // The push client id and the device uuid are whatever UserSession holds in this run, so
        // they are read from it rather than written out.
        assertTrue(form, form.contains("cid=" + UserSession.getInstance().getClientId())
                && form.contains("deviceId=" + UserSession.getInstance().getUuid()));
        // Waiting until the activity finishes makes sure the answer was handled before the session
        // and the started intent are checked.
        waitFor(login::isFinishing);
        assertEquals("tk1", UserSession.getInstance().getToken());
        assertEquals("李明", UserSession.getInstance().getAccount().getUsername());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsTheBackendMessageAndLinksOpenTheirScreens() throws Exception {
        login = launch(LoginActivity.class, null);
        type(R.id.cet_phone, "13800000000");
        type(R.id.cet_password, "bad");
        type(R.id.cet_verify_code, "000000");
        // A non-zero envelope code: its message becomes the toast, and no session is stored.
        server.enqueue(envelope(501, "验证码不匹配", "null"));
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> "验证码不匹配".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // An empty answer carries no token.
        server.enqueue(ok("null"));
        tap(login.findViewById(R.id.btn_login));
        // With no token in the answer, the screen shows its own failure text and stays open.
        waitFor(() -> "登录失败".equals(toast()));
        assertFalse(login.isFinishing());

        // Each link starts its screen without finishing login; nextStarted() is read once per tap.
        tap(login.findViewById(R.id.tv_apply_account));
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(login.findViewById(R.id.tv_forget_password));
        assertEquals(ResetPsdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
