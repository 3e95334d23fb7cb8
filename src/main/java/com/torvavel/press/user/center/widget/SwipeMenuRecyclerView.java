/*
 * Closes every open swipe row except the one under the finger whenever a new touch starts, then
 * leaves interception to RecyclerView.
 */
package com.torvavel.press.user.center.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A list of SwipeItemView rows that keeps at most one menu open: a touch closes the open menus of
 * the other rows.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Null when the touch falls outside every row, and then every open row closes.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only attached children are checked; a recycled row that is off screen keeps its
                // scroll until it is bound again.
                if (child != touched && child instanceof SwipeItemView && ((SwipeItemView) child).isOpen()) {
                    ((SwipeItemView) child).close();
                }
            }
        }
        // Closing rows does not consume the touch, so the touched row and the list still handle
        // the gesture as usual.
        return super.onInterceptTouchEvent(e);
    }
}
