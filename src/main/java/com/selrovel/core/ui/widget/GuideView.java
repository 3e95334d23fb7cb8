/*
 * Shows one-time guide overlays, chained one after another. A GuideController checks a SharedPrefs
 * flag under its key. If the guide has not been shown, it adds a dim GuideView holding the guide
 * image to the activity's decor view, lets the positioner place the image after layout and marks
 * the key as shown. Touching the overlay removes it and shows the next controller. Guides that
 * were already shown or dismissed pass straight on to the next one. When an overlay is detached,
 * its controller clears its references and notifies the dismiss listener.
 */
package com.selrovel.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selrovel.core.prefs.SharedPrefs;

/**
 * 描述: 引导页
 */
public class GuideView extends FrameLayout {

    /**
     * Holds the next guide in the chain, passed in by show as nextGuide, not the controller that
     * created this view.
     */
    private GuideController controller;

    private GuideView(@NonNull Context context, GuideController controller) {
        super(context);
        this.controller = controller;
    }

    public interface GuidePositioner {
        void position(View guideLayout, View anchor, int left, int top, int right, int bottom);
    }

    public interface GuideDismissListener {
        void onDismiss();
    }

    private static boolean shouldShow(String target) {
        // Defaults to true, so a key that was never stored counts as not yet shown.
        return SharedPrefs.getInstance().getBoolean(target, true);
    }

    private static void markShown(String target) {
        SharedPrefs.getInstance()
                .put(target, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on an attached overlay is consumed and removes it. The removal detaches the
        // overlay, which runs its controller's detach handling, and then the next guide is shown.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            if (controller != null) {
                controller.show();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public static class GuideController implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
        private String key;
        private int imageRes;
        private Activity activity;
        private View anchor;
        private GuidePositioner positioner;
        private GuideController nextGuide;
        private GuideDismissListener dismissListener;
        private GuideView guideView;
        private ImageView imageView;
        private boolean dismissed;
        private boolean detached;

        // 传给定位器的偏移量
        private int offsetLeft;
        private int offsetTop;
        private int offsetRight;
        private int offsetBottom;

        public void show() {
            // The guide displays only when its key was not shown before, it was not dismissed and
            // it has not been detached.
            if (shouldShow(key) && !dismissed && !detached) {
                if (activity != null && activity.getResources() != null) {
                    Drawable guideDrawable = activity.getResources().getDrawable(imageRes);
                    // These early returns, and the anchor check below, neither mark the key nor
                    // continue the chain, so a later show call can try again.
                    if (guideDrawable == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(key)) {
                        return;
                    }
                    if (anchor == null) {
                        return;
                    }

                    Rect r = new Rect();
                    anchor.getGlobalVisibleRect(r);
                    int centerX = r.centerX();
                    int centerY = r.centerY();
                    // An anchor whose visible centre is at or left of, or above, zero is treated
                    // as not on screen.
                    if (centerX <= 0 || centerY <= 0) {
                        return;
                    }
                    // nextGuide goes into the overlay, so touching it shows the following guide.
                    guideView = new GuideView(activity, nextGuide);
                    imageView = new ImageView(activity);
                    imageView.setImageDrawable(guideDrawable);
                    // The image is sized to the drawable's intrinsic size; its placement is left
                    // to onGlobalLayout.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(guideDrawable.getIntrinsicWidth(), guideDrawable.getIntrinsicHeight());
                    guideView.addView(imageView, -1, params);
                    guideView.setBackgroundColor(Color.parseColor("#b2000000"));
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    decorView.addView(guideView);
                    // Positioning waits for a layout pass, when the anchor and the image have real
                    // bounds.
                    guideView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                    guideView.addOnAttachStateChangeListener(this);

                    // The key is marked as soon as the overlay is added, before the user interacts
                    // with it.
                    markShown(key);
                    return;
                }
            }
            // 已显示过或被取消时,跳过并继续后续引导
            if (!shouldShow(key) || dismissed) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                if (nextGuide != null) {
                    nextGuide.setDismissed(dismissed);
                    nextGuide.show();
                }
            }
        }

        public void setDismissed(boolean dismissed) {
            this.dismissed = dismissed;
        }

        @Override
        public void onGlobalLayout() {
            // The stored offsets are passed through unchanged; the positioner alone decides where
            // the image goes.
            positioner.position(imageView, anchor, offsetLeft, offsetTop, offsetRight, offsetBottom);
            guideView.bringToFront();
            // Removing the listener makes the positioning run only once per overlay.
            guideView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Releasing the image and the references drops the activity and the chain. Because the
            // key is already marked, a later show call here only notifies the listener and cannot
            // reach a next guide.
            imageView.setImageBitmap(null);
            imageView = null;
            guideView = null;
            anchor = null;
            activity = null;
            nextGuide = null;
            detached = true;
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }
}
