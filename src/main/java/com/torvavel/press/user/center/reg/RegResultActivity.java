/*
 * Shows the account-application result screen. onCreateTopBar builds the toolbar before onCreate
 * uses it; onCreate sets the layout, binds views, turns off the gesture, configures the window,
 * hides the back control and shows the close control.
 */
package com.torvavel.press.user.center.reg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolder;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolderFactory;

/**
 * 申请账号结果
 */

public class RegResultActivity extends MonitorActivity {

    /**
     * This must be set by onCreateTopBar before onCreate reaches setBackVisible; otherwise that
     * call throws NullPointerException.
     */
    private MonitorTopBarHolder toolbar;

    @Override
    protected View onCreateTopBar(ViewGroup view) {
        toolbar = MonitorTopBarHolderFactory.create(view, this);
        return toolbar.getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_center_activity_reg_result);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        configureWindow(true, true, true);

        // With the gesture disabled above and back hidden, close is the toolbar control shown for
        // leaving this screen.
        toolbar.setBackVisible(false);
        toolbar.setCloseVisible(true);
    }

}
