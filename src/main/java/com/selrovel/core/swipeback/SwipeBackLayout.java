/*
 * Frame layout that takes the activity's decor content as its only drag target and feeds touch
 * events to a ViewDragHelper that tracks only the left edge. The helper's callback clamps the
 * content between 0 and the layout width, reports the position and fraction to listeners, and
 * redraws a scrim over the uncovered strip. On release the content settles at 0 or at the full
 * width, moved frame by frame by the settle runnable.
 */
package com.selrovel.core.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content so that a drag from the left edge slides it to the right; released
 * past a third of the width (or flung right) the content leaves the screen, and only then do the
 * listeners hear the end of the scroll.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeBackListener {
        void onDragStart();

        void onScrollStateChange(int state);

        void onDragPosition(int position, float percent);
    }

    /**
     * At a width of 1080 px, a release without a rightward fling closes only past 324 px.
     */
    private static final float CLOSE_THRESHOLD = 0.3f;
    /**
     * Only its alpha byte (153) and its RGB are used; drawChild scales the alpha down as the
     * content moves away.
     */
    private static final int SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper dragHelper;
    private final List<SwipeBackListener> listeners = new ArrayList<>();
    /**
     * Null until attachToActivity runs, and touch handling stays off until then.
     */
    private View content;
    private boolean enableGesture = true;
    /**
     * Content left edge divided by width, from 0 to 1; the drag callback writes it and drawChild
     * reads it.
     */
    private float percent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addSwipeListener(SwipeBackListener listener) {
        listeners.add(listener);
    }

    /**
     * Moves the decor's content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Takes the decor's first child as the content.
        View decorChild = decor.getChildAt(0);
        // It must leave the decor before it can be added here, since a view has only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        // Added after the move, so this layout sits in the decor, holding the original content.
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only once the helper has recognised an edge drag; other touches reach the
        // content as usual.
        return enableGesture && content != null && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || content == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming here.
        return true;
    }

    /**
     * Moves the released content on, a frame at a time, until it settles.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // continueSettling returns true while motion remains; reposting on each animation
            // frame keeps it going, and it stops once the view has settled.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        // The scrim is drawn only after the content has moved off 0.
        if (child == content && percent > 0) {
            // Dims what the content uncovers, fading as it leaves.
            int alpha = (int) (((SCRIM_COLOR >>> 24) & 0xff) * (1 - percent));
            canvas.save();
            // Limits drawing to the strip from x = 0 to the content's current left edge.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            // Puts the scaled alpha back on top of the scrim's RGB.
            canvas.drawColor(alpha << 24 | (SCRIM_COLOR & 0xffffff));
            canvas.restore();
        }
        return drawn;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content, and only a pointer that started at the left edge, can be captured;
            // drags that start elsewhere are ignored.
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper start horizontal drags.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content from moving left of its start or past fully off screen.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            for (SwipeBackListener listener : listeners) {
                listener.onDragStart();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The zero-width guard avoids dividing by zero before layout.
            percent = getWidth() == 0 ? 0 : left / (float) getWidth();
            invalidate();
            for (SwipeBackListener listener : listeners) {
                listener.onDragPosition(left, percent);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // Any rightward fling closes, even after a short drag. For a width of 1080 with no
            // velocity, left 400 closes and left 200 snaps back.
            boolean close = xvel > 0 || releasedChild.getLeft() > width * CLOSE_THRESHOLD;
            // True means motion still has to follow, so the settle runnable takes over.
            if (dragHelper.settleCapturedViewAt(close ? width : 0, 0)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, settle);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Only a rest fully off screen is reported; snapping back to 0 reports nothing. The
            // width check stops an unlaid layout (0 >= 0) from counting as closed.
            if (state == ViewDragHelper.STATE_IDLE && content.getLeft() >= getWidth() && getWidth() > 0) {
                for (SwipeBackListener listener : listeners) {
                    listener.onScrollStateChange(state);
                }
            }
        }
    }
}
