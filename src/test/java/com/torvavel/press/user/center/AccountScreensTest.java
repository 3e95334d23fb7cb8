/*
 * Exercises the account screens: registration and its result page, password reset, the personal
 * page and feedback. Each test fills ClearEditText fields through type, queues a server answer and
 * taps the submit control. It then checks the request that was sent, the toast, the session held
 * in UserSession and the next started activity. Some answers are the literal body null and others
 * an empty object, and the screens treat both as success.
 */
package com.torvavel.press.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.torvavel.press.AppTestCase;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.model.AccountBean;
import com.torvavel.press.detail.page.detail.DetailActivity;
import com.torvavel.press.user.center.login.LoginActivity;
import com.torvavel.press.user.center.personal.FeedbackActivity;
import com.torvavel.press.user.center.personal.PersonalActivity;
import com.torvavel.press.user.center.reg.RegResultActivity;
import com.torvavel.press.user.center.reg.RegisterActivity;
import com.torvavel.press.user.center.reset.psd.ResetPsdActivity;
import com.torvavel.press.user.center.widget.ClearEditText;
import com.torvavel.press.user.center.widget.MessageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AccountScreensTest extends AppTestCase {

    /**
     * ClearEditText wraps its real input, so the text is set on getCet_input rather than on the
     * wrapper.
     */
    private static void type(Activity activity, int id, String text) {
        ((ClearEditText) activity.findViewById(id)).getCet_input().setText(text);
    }

    @Test
    public void registerSendsTheFormAndOpensTheResultWhichCloses() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class, null);
        type(register, R.id.cet_phone, "13900000001");
        type(register, R.id.cet_password, "12345");
        type(register, R.id.cet_name, "王芳");
        type(register, R.id.cet_company, "晚报");
        assertEquals(View.VISIBLE, register.findViewById(R.id.iv_psd_switch).getVisibility());
        tap(register.findViewById(R.id.btn_submit_apply));
        // Five characters is below the six to ten allowed, so submit stops with a toast and sends
        // nothing.
        assertEquals("密码长度为6-10位", toast());

        type(register, R.id.cet_password, "123456");
        server.enqueue(ok("{\"message\":\"申请已提交\"}"));
        tap(register.findViewById(R.id.btn_submit_apply));
        String form = request().getBody().readUtf8();
        // The form is URL-encoded, so the company name appears percent-encoded, and device_type=0
        // is added without being typed.
        assertTrue(form, form.contains("phone=13900000001") && form.contains("company_name=%E6%99%9A%E6%8A%A5")
                && form.contains("device_type=0"));
        // On success the register screen closes and starts the result page, which is then launched
        // from that same intent.
        waitFor(register::isFinishing);
        Intent result = nextStarted();
        assertEquals(RegResultActivity.class.getName(), result.getComponent().getClassName());

        RegResultActivity done = launch(RegResultActivity.class, result);
        // The result page hides its back button, so only the close button leaves it.
        assertEquals(View.GONE, done.findViewById(R.id.toolbar_back).getVisibility());
        tap(done.findViewById(R.id.toolbar_close));
        assertTrue(done.isFinishing());
    }

    @Test
    public void resetPasswordLogsOutAndOpensLogin() throws Exception {
        // A token is set first so the test can show that the reset clears the session.
        UserSession.getInstance().setToken("old");
        ResetPsdActivity reset = launch(ResetPsdActivity.class, null);
        type(reset, R.id.cet_phone, "13800000000");
        server.enqueue(ok("null"));
        tap(reset.findViewById(R.id.tv_get_code));
        // Asking for a code is a GET with the phone as a query parameter, and the answer body null
        // still counts as sent.
        assertEquals("/app/user/captcha?phone=13800000000", request().getPath());

        type(reset, R.id.cet_verify_code, "654321");
        type(reset, R.id.cet_new_password, "abcdefg");
        server.enqueue(ok("{}"));
        tap(reset.findViewById(R.id.btn_reset_psd));
        String form = request().getBody().readUtf8();
        // The reset form carries the typed code as captcha, along with the phone.
        assertTrue(form, form.contains("captcha=654321") && form.contains("phone=13800000000"));
        waitFor(() -> "密码重置成功，请重新登录".equals(toast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Started intents are consumed on each round until the login screen shows up, so any
        // launch in between is skipped.
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void personalPageShowsTheAccountClearsCacheOpensItsRoutesAndLogsOut() throws Exception {
        UserSession.getInstance().setToken("tk");
        UserSession.getInstance().setAccount(new AccountBean("报社", "13800000000", "李明", "2027-06-30 00:00:00"));
        PersonalActivity personal = launch(PersonalActivity.class, null);
        assertEquals("13800000000", text(personal, R.id.tv_phone));
        // The expiry is shown as its date with dots in place of dashes and the time dropped.
        assertEquals("有效期至2027.06.30", text(personal, R.id.tv_effective_date));

        File cached = new File(personal.getCacheDir(), "old.bin");
        assertTrue(cached.createNewFile());
        tap(personal.findViewById(R.id.rl_clear_cache));
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_confirm));
        // Confirming the dialog first asks for storage permission, and the cache is only cleared
        // in the permission result.
        String[] asked = shadowOf(personal).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // Both requested permissions are granted by calling the result handler directly with the
        // recorded request code.
        personal.onRequestPermissionsResult(shadowOf(personal).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> "缓存已清除".equals(toast()));
        // Clearing removes files under the activity's cache directory.
        assertFalse(cached.exists());

        nextStarted();
        tap(personal.findViewById(R.id.rl_about_us));
        Intent about = nextStarted();
        assertEquals(DetailActivity.class.getName(), about.getComponent().getClassName());
        // About us and the user agreement both open the detail page, as type 5 and type 6.
        assertEquals("5", about.getStringExtra("type"));
        tap(personal.findViewById(R.id.rl_user_protocol));
        assertEquals("6", nextStarted().getStringExtra("type"));
        tap(personal.findViewById(R.id.rl_reset_psd));
        assertEquals(ResetPsdActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(personal.findViewById(R.id.rl_feedback));
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());

        server.enqueue(ok("{\"message\":\"已退出登录\"}"));
        tap(personal.findViewById(R.id.btn_logout));
        // The logout call sends the stored token in the zjyq-token header.
        assertEquals("tk", request().getHeader("zjyq-token"));
        waitFor(() -> !UserSession.getInstance().isLoggedIn());
        // Logging out also drops the stored account before the login screen opens.
        assertNull(UserSession.getInstance().getAccount());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentThenTheScreenCloses() throws Exception {
        UserSession.getInstance().setToken("tk");
        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        tap(feedback.findViewById(R.id.toolbar_submit));
        // An empty feedback is refused with a toast and no request is sent.
        assertEquals("请输入反馈内容", toast());

        ((android.widget.EditText) feedback.findViewById(R.id.et_feedback_content)).setText("希望增加夜间模式");
        server.enqueue(ok("null"));
        tap(feedback.findViewById(R.id.toolbar_submit));
        // The body holds only the feedback field, its text percent-encoded in UTF-8.
        assertEquals("feedback=%E5%B8%8C%E6%9C%9B%E5%A2%9E%E5%8A%A0%E5%A4%9C%E9%97%B4%E6%A8%A1%E5%BC%8F",
                request().getBody().readUtf8());
        waitFor(() -> "感谢您的反馈".equals(toast()));
        // The screen closes itself some time after the thank-you toast, so the test sleeps past
        // that delay before waiting for it to finish.
        Thread.sleep(2200);
        waitFor(feedback::isFinishing);

        // An answer with a body is a sent feedback too.
        FeedbackActivity again = launch(FeedbackActivity.class, null);
        ((android.widget.EditText) again.findViewById(R.id.et_feedback_content)).setText("再提一条");
        server.enqueue(ok("{}"));
        tap(again.findViewById(R.id.toolbar_submit));
        request();
        Thread.sleep(2200);
        waitFor(again::isFinishing);
    }
}
