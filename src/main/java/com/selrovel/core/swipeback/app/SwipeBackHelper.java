/*
 * Adds a swipe-back layout to an activity in two ordered steps. install clears the window
 * backgrounds, inflates the SwipeBackLayout and registers a listener that finishes the activity.
 * attachToActivity then hands the activity to that layout. install must run first, because
 * swipeBackLayout is only assigned there and both attachToActivity and getSwipeBackLayout use it
 * directly.
 */
package com.selrovel.core.swipeback.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.selrovel.core.R;
import com.selrovel.core.swipeback.SwipeBackLayout;
import com.selrovel.core.swipeback.SwipeBackUtils;

public class SwipeBackHelper {
    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public View findViewById(int id) {
        // Before install the layout is null, so lookups return null instead of failing.
        if (swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public void install() {
        // The window and the decor view are both cleared, so nothing opaque is painted behind the
        // content.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // The layout is inflated with no parent; attachToActivity later places it in the activity.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.module_core_swipeback_layout, null);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeBackListener() {
            @Override
            public void onDragStart() {
            }

            @Override
            public void onScrollStateChange(int state) {
                // Any scroll-state change finishes the activity; the state value itself is never
                // examined.
                SwipeBackUtils.finishActivity(activity);
            }

            @Override
            public void onDragPosition(int position, float percent) {
            }
        });
    }

    public void attachToActivity() {
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
