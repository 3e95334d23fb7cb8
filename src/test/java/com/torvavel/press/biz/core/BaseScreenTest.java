package com.torvavel.press.biz.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;

import com.selrovel.core.utils.ActivityTracker;
import com.torvavel.press.AppTestCase;
import com.torvavel.press.home.ui.activity.HomeSearchActivity;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.login.LoginActivity;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class BaseScreenTest extends AppTestCase {

    /**
     * A drag from the left edge to the middle of the screen.
     */
    private static void swipeFromLeftEdge(Activity activity) {
        int width = activity.getWindow().getDecorView().getWidth();
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 200, 0));
        for (int x = 20; x <= width / 2; x += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, width / 2, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    @Test
    public void screensUseTheNightModeFactoryAreTrackedAndCloseOnSwipe() {
        LoginActivity login = launch(LoginActivity.class, null);
        assertTrue(login.getLayoutInflater().getFactory2().getClass().getName().startsWith("com.obribex.uimode.c_2"));
        assertTrue(login.findViewById(R.id.tv_get_code) instanceof AppCompatTextView);
        assertTrue(login.findViewById(R.id.btn_login) instanceof AppCompatButton);
        assertSame(login, ActivityTracker.getInstance().getTopActivity());

        // The login screen turns the gesture off.
        swipeFromLeftEdge(login);
        assertFalse(login.isFinishing());

        HomeSearchActivity search = launch(HomeSearchActivity.class, null);
        assertSame(search, ActivityTracker.getInstance().getTopActivity());
        swipeFromLeftEdge(search);
        assertTrue(search.isFinishing());
    }
}
