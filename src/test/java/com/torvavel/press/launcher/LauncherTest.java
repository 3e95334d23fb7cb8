/*
 * Covers the app's start: the two-page guide on first run, the splash ad with its countdown, and
 * where the splash goes next. ad builds a start page body whose image URL points back at the mock
 * server, so after the ad body the image itself is a second request, answered by image. The splash
 * tests queue both responses before launch and read them back in that order.
 */
package com.torvavel.press.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.selrovel.core.prefs.SharedPrefs;
import com.torvavel.press.AppTestCase;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.launcher.guide.GuideActivity;
import com.torvavel.press.launcher.main.MainActivity;
import com.torvavel.press.launcher.splash.SplashActivity;
import com.torvavel.press.user.center.login.LoginActivity;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public class LauncherTest extends AppTestCase {

    private MockResponse ad(String title) {
        return ok("{\"start_page\":{\"title\":\"" + title + "\",\"img\":\"" + server.url("/img/ad.png")
                + "\",\"click_type\":0,\"click_dst\":\"\"}}");
    }

    private MockResponse image() throws Exception {
        // The body is the bytes from png, so the ad view can decode a drawable from it.
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png()));
    }

    @Test
    public void firstStartShowsTwoGuidePagesThenTheSplash() throws Exception {
        GuideActivity guide = launch(GuideActivity.class, null);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.container);
        assertEquals(2, pager.getAdapter().getCount());
        View first = pager.getChildAt(0);
        View second = pager.getChildAt(1);
        // Only the second page shows the enter button.
        assertEquals(View.GONE, first.findViewById(R.id.guide_image_into).getVisibility());
        assertNotNull(((ImageView) first.findViewById(R.id.guide_image_view)).getDrawable());
        assertEquals(View.VISIBLE, second.findViewById(R.id.guide_image_into).getVisibility());

        second.findViewById(R.id.guide_image_into).performClick();
        // Entering starts the splash and finishes the guide.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second launch goes straight to the splash and finishes, so the first pass is
        // remembered across launches.
        GuideActivity later = launch(GuideActivity.class, null);
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void splashShowsTheBackendAdCountsDownAndOpensLogin() throws Exception {
        server.enqueue(ad("spring"));
        server.enqueue(image());
        SplashActivity splash = launch(SplashActivity.class, null);
        assertEquals("/app/start/page", request().getPath());
        ImageView adView = (ImageView) splash.findViewById(R.id.splash_ad_view);
        waitFor(() -> adView.getDrawable() != null);
        assertEquals("/img/ad.png", request().getPath());
        // The fetched ad is saved as JSON under ad_cache, for a later start whose backend is slow.
        assertTrue(SharedPrefs.getInstance().getString("ad_cache", "").contains("\"spring\""));

        assertEquals("3s跳过", text(splash, R.id.splash_skip));
        // Back is swallowed during the countdown, and the screen keeps running.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // Each idle second of the main looper takes one off the label: 3, then 2, then 1.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("2s跳过", text(splash, R.id.splash_skip));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("1s跳过", text(splash, R.id.splash_skip));
        assertNull(nextStarted());
        // Two more seconds pass the end of the countdown; with no token set, the next screen is
        // login.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void slowBackendShowsTheCachedAdAndSkipOpensMainWhenLoggedIn() throws Exception {
        // The first launch fetches and caches an ad titled cached; both of its requests are read
        // off so that the second launch's requests come next.
        server.enqueue(ad("cached"));
        server.enqueue(image());
        SplashActivity first = launch(SplashActivity.class, null);
        waitFor(() -> ((ImageView) first.findViewById(R.id.splash_ad_view)).getDrawable() != null);
        request();
        request();

        // This time the start page request never answers while the image is still queued, so the
        // picture can come only from the cached ad.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(image());
        UserSession.getInstance().setToken("token");
        SplashActivity splash = launch(SplashActivity.class, null);
        // After 1.3 seconds of real time the cached ad must be showing.
        Thread.sleep(1300);
        ImageView adView = (ImageView) splash.findViewById(R.id.splash_ad_view);
        waitFor(() -> adView.getDrawable() != null);

        // Clears the starts made so far, so the next one read is the skip's.
        nextStarted();
        // Skip ends the countdown at once; with a token set, it opens the main screen.
        splash.findViewById(R.id.splash_skip).performClick();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
