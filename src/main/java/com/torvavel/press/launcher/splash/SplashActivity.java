/*
 * Shows the launch screen by adding an AdFragment to the splash container, and blocks the back
 * key. onCreate sets the layout, disables gestures and configures the window before adding the
 * fragment.
 */
package com.torvavel.press.launcher.splash;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.launcher.R;
import com.torvavel.press.launcher.splash.fragment.AdFragment;

/**
 * 欢迎页
 *
 */

public class SplashActivity extends MonitorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_launcher_activity_splash);
        setGestureEnabled(false);
        configureWindow(
                false,
                true,
                false
        );
        AdFragment adFragment = new AdFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.splash_ad_container, adFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed with no action, so the splash cannot be left that way; all other keys
        // get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
