/*
 * A two-child row that slides its content left by scrolling itself. The first child is laid out at
 * the full width and the second just past the right edge, so a positive scrollX up to the menu
 * width uncovers the menu. Touch handling has two stages. onInterceptTouchEvent watches a gesture
 * until it moves sideways past the touch slop and then claims it. After that, onTouchEvent follows
 * the finger and snaps the row open or shut on release.
 */
package com.torvavel.press.user.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child fills the width and whose second child, a menu, waits beyond the right
 * edge: a swipe to the left reveals the menu, and a release keeps it open when more than half of
 * it shows.
 */
public class SwipeItemView extends ViewGroup {

    /**
     * The distance in pixels a finger may move before the movement counts as a drag.
     */
    private final int touchSlop;
    private boolean swipeEnable = true;
    /**
     * The X where the gesture began, used only for the slop test.
     */
    private float downX;
    /**
     * The X of the last handled event; each scroll step is measured from it.
     */
    private float lastX;
    /**
     * Becomes true once the gesture passes the slop, and is returned from interception so the
     * children lose the gesture.
     */
    private boolean dragging;

    public SwipeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) {
            // Disabling swipe also shuts a menu that is already open.
            close();
        }
    }

    public boolean isOpen() {
        // Any scroll to the right, even a partial one, counts as open.
        return getScrollX() > 0;
    }

    public void close() {
        scrollTo(0, 0);
    }

    private int menuWidth() {
        // With no second child the menu width is 0, so the row cannot scroll.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(0);
        // The content is forced to the row's exact width, and its height, measured under the
        // parent's height spec, becomes the row's height.
        measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = content.getMeasuredHeight();
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            LayoutParams lp = menu.getLayoutParams();
            // The menu keeps its own layout width within the parent's limit but is stretched to
            // the content's height.
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        getChildAt(0).layout(0, 0, width, b - t);
        if (getChildCount() > 1) {
            // Placed from x = width to width + menuWidth, outside the visible area until the row
            // scrolls.
            getChildAt(1).layout(width, 0, width + menuWidth(), b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts undragged, so a tap on the content still reaches it.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts, so vertical movement alone never starts a drag.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // lastX resets where the slop was crossed, so the first scroll step starts
                    // there without a jump.
                    lastX = ev.getX();
                    // Stops a parent such as a scrolling list from taking the gesture back while
                    // the row is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            // With swiping off, touches fall back to plain ViewGroup handling.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left lowers getX and raises the scroll: with scrollX 20 and
                // lastX 100, a move to 90 gives 30.
                int x = (int) (getScrollX() + lastX - ev.getX());
                // Clamped to the range 0 to menuWidth, so the content never moves right and no
                // space opens beyond the menu.
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half the menu: with a 120 px menu, a release at scrollX 61 opens
                // fully and one at 60 closes.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                dragging = false;
                break;
        }
        // Consumes every event, so the rest of the gesture keeps coming to this view.
        return true;
    }
}
