/*
 * Activity base that adds swipe-back to a screen unless the disabled flag is true. In that case
 * onCreate builds a SwipeBackHelper and installs its layout, and onPostCreate attaches the layout
 * to this activity. findViewById falls back to searching the swipe layout when the normal lookup
 * finds nothing. getSwipeBackLayout exposes that layout for toggling the gesture, but it reads the
 * helper without a null check, so it depends on onCreate having run with disabled false.
 */
package com.selrovel.core.swipeback.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selrovel.core.swipeback.SwipeBackLayout;

/**
 * 描述:主要用来在Activity那里调用
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackHelper swipeHelper;
    /**
     * Read in onCreate, onPostCreate and setGestureEnabled, so it has to hold its final value
     * before onCreate runs.
     */
    private boolean disabled = false; // 为true时不启用滑动返回

    /**
     * 设置是否可以滑动
     *
     * @param enable 参数true则表示可以滑动,参数false则表示不能滑动
     */
    public void setGestureEnabled(boolean enable) {
        // The swipe layout exists only when disabled is false, so the call is skipped otherwise.
        if (!disabled) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeHelper.getSwipeBackLayout();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // swipeHelper is still null during super.onCreate and stays null when disabled, so the
        // fallback is tried only once a helper exists.
        if (v == null && swipeHelper != null)
            return swipeHelper.findViewById(id);
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!disabled) {
            swipeHelper = new SwipeBackHelper(this);
            swipeHelper.install();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!disabled) {
            swipeHelper.attachToActivity();
        }
    }
}
