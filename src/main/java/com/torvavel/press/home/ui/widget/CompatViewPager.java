/*
 * A ViewPager that takes touch events away from its children once a gesture has moved both
 * sideways and up or down. Other cases are left to the standard ViewPager logic.
 */
package com.torvavel.press.home.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CompatViewPager extends ViewPager {

    private float downX;
    private float downY;
    private float curX;
    private float curY;

    public CompatViewPager(@NonNull Context context) {
        super(context);
    }

    public CompatViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The caller skips this call when x has not changed.
     */
    private float computeSlope(float downX, float downY, float curX, float curY) {
        return (curY - downY) / (curX - downX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        curX = ev.getX();
        curY = ev.getY();

        switch (ev.getAction()) {
            // A down event falls through with the start and current points equal, so the check
            // below fails and the standard handling sees the down event.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:

                // Starting from a down at (100,100), a move to (110,105) is taken over, while a
                // move to (110,100) or (100,130) is left to the standard handling.
                if (curX - downX != 0 && Math.abs(computeSlope(downX, downY, curX, curY)) > 0) {
                    return true; // intercept once the touch has moved both horizontally and vertically
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
