/*
 * Checks the main screen's bottom tabs: their labels and icons, which fragment is shown, the
 * status bar text color and the back-to-exit tip. tabBar reaches the row of tab items inside the
 * navigation view, shown finds the single added, unhidden fragment, and darkStatusText reads the
 * light status bar flag, which asks for dark status bar text. Each test sets main before these
 * helpers run.
 */
package com.torvavel.press.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavel.press.AppTestCase;
import com.torvavel.press.home.ui.fragment.HomeFragment;
import com.torvavel.press.launcher.main.MainActivity;
import com.torvavel.press.observe.ui.fragment.ObserveMainFragment;
import com.torvavel.press.report.column.ReportFragment;
import com.torvavel.press.user.center.message.MessageFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestCase {

    private MainActivity main;

    private ViewGroup tabBar() {
        // Child 1 of the navigation view holds the tab items in order.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bottom_navigation_view)).getChildAt(1);
    }

    private Fragment shown() {
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                // Two visible fragments fail here, so every call also checks that showing a tab
                // hides the others.
                assertTrue("one tab shows at a time", visible == null);
                visible = fragment;
            }
        }
        return visible;
    }

    private boolean darkStatusText() {
        return (main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Test
    public void tabsShowTheirFragmentsAndStatusBarText() throws Exception {
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        main = controller.get();
        String[] titles = {"日报", "舆情监测", "监测报告", "消息"};
        for (int i = 0; i < 4; i++) {
            ViewGroup item = (ViewGroup) tabBar().getChildAt(i);
            // In each item, child 0 is the icon and child 1 is the label; only the first tab
            // starts selected.
            assertEquals(titles[i], ((TextView) item.getChildAt(1)).getText().toString());
            assertNotNull(((ImageView) item.getChildAt(0)).getDrawable());
            assertEquals(i == 0, item.isSelected());
        }
        assertTrue(shown() instanceof HomeFragment);

        tap(tabBar().getChildAt(2));
        assertTrue(shown() instanceof ReportFragment);
        assertTrue(tabBar().getChildAt(2).isSelected() && !tabBar().getChildAt(0).isSelected());
        assertTrue(darkStatusText());
        // Opening the report tab asks for the column list twice.
        request("/app/column/list");
        request("/app/column/list");

        // Tapping the tab that is already shown must fetch nothing, so the request count stays the
        // same.
        int before = server.getRequestCount();
        tap(tabBar().getChildAt(2));
        assertTrue(shown() instanceof ReportFragment);
        assertEquals(before, server.getRequestCount());

        tap(tabBar().getChildAt(3));
        assertTrue(shown() instanceof MessageFragment);
        tap(tabBar().getChildAt(1));
        assertTrue(shown() instanceof ObserveMainFragment);
        assertTrue(darkStatusText());
        tap(tabBar().getChildAt(0));
        assertTrue(shown() instanceof HomeFragment);
        // Back on home the flag is cleared, while the report and monitoring tabs set it.
        assertFalse(darkStatusText());

        // Opened again (a notification, the login), it stays on the tab it shows.
        tap(tabBar().getChildAt(3));
        controller.newIntent(new Intent(main, MainActivity.class));
        assertTrue(shown() instanceof MessageFragment);

        // Made again, as on a configuration change: the monitoring tab keeps its two forms.
        controller.recreate();
        Fragment observe = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ObserveMainFragment).findFirst().get();
        assertEquals(2, observe.getChildFragmentManager().getFragments().size());
    }

    private void pressBack() {
        // Both a down and an up event are sent, as a real key press would send.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backShowsTheExitTipThenLeavesWithinASecond() throws Exception {
        main = launch(MainActivity.class, null);
        pressBack();
        // The first press only shows the tip.
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // Waiting 1.3 seconds lets the window opened by the first press run out, so the next press
        // counts as a first press again.
        Thread.sleep(1300);
        ShadowToast.reset();
        pressBack();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // A press right after the tip closes the screen.
        pressBack();
        assertTrue(main.isFinishing());
    }
}
