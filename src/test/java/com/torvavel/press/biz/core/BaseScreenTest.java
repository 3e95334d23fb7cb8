/*
 * Checks behaviour that every screen shares, using the login and search screens: the layout
 * inflater factory that is installed, AppCompat widgets, tracking of the top activity, and closing
 * by an edge swipe.
 */
package com.torvavel.press.biz.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;

import com.selrovel.core.utils.ActivityTracker;
import com.torvavel.press.AppTestCase;
import com.torvavel.press.home.ui.activity.HomeSearchActivity;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.login.LoginActivity;

import org.junit.Test;

public class BaseScreenTest extends AppTestCase {

    @Test
    public void screensUseTheNightModeFactoryAreTrackedAndCloseOnSwipe() {
        LoginActivity login = launch(LoginActivity.class, null);
        // The factory is recognised by its class name prefix. Because it creates the views, plain
        // tags in the layout come out as AppCompat widgets, as the next two asserts check.
        assertTrue(login.getLayoutInflater().getFactory2().getClass().getName().startsWith("com.obribex.uimode.UiModeEngine"));
        assertTrue(login.findViewById(R.id.tv_get_code) instanceof AppCompatTextView);
        assertTrue(login.findViewById(R.id.btn_login) instanceof AppCompatButton);
        assertSame(login, ActivityTracker.getInstance().getTopActivity());

        // The login screen turns the gesture off.
        swipeFromLeftEdge(login);
        // After the swipe the login screen is still open. The search screen below is closed by the
        // same gesture.
        assertFalse(login.isFinishing());

        HomeSearchActivity search = launch(HomeSearchActivity.class, null);
        assertSame(search, ActivityTracker.getInstance().getTopActivity());
        swipeFromLeftEdge(search);
        assertTrue(search.isFinishing());
    }

    @Test
    public void permissionCheckTellsWhetherItIsGranted() {
        LoginActivity login = launch(LoginActivity.class, null);
        // Robolectric denies the permission until the application shadow grants it, so the answer
        // flips from false to true.
        assertFalse(login.hasPermission(Manifest.permission.CAMERA));
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(login.hasPermission(Manifest.permission.CAMERA));
    }
}
