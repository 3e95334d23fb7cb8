/*
 * Provides a pinned header row that grows as the user drags the list down past its top, and starts
 * a refresh when released beyond the row's minimum height. A touch listener on the RecyclerView
 * watches events in the intercept phase and turns drag distance into a damped layout height. It is
 * added when the row attaches and removed when it detaches. On release, onPullRelease animates the
 * height back to 0 or to the minimum height, starts the spinner and calls refreshCallback.onRetry.
 * The layout listener picks the status text from the current height, and setRefreshing(false)
 * collapses the row.
 */
package com.torvavel.press.biz.core.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavel.press.biz.core.R;
import com.selrovel.core.recycleView.BaseViewHolder;
import com.selrovel.core.recycleView.PlaceholderHolder;

/**
 * 下拉刷新头部
 */
public class PullRefreshHeader extends BaseViewHolder {

    private PlaceholderHolder.RetryListener refreshCallback;
    boolean refreshing;
    boolean pulling;
    RecyclerView recyclerView;

    boolean touchEnabled = true;
    private ObjectAnimator rotateAnimator;
    private ImageView loadingIcon;
    private TextView stateText;

    public PullRefreshHeader(RecyclerView recyclerView,
                             PlaceholderHolder.RetryListener refreshCallback) {
        super(recyclerView, R.layout.module_monitor_biz_head_refresh);
        this.recyclerView = recyclerView;
        this.refreshCallback = refreshCallback;

        loadingIcon = itemView.findViewById(R.id.iv);
        stateText = itemView.findViewById(R.id.tv_state);

        itemView.addOnAttachStateChangeListener(attachListener);
        itemView.addOnLayoutChangeListener(layoutListener);
    }

    /**
     * Drag up to the minimum height maps one to one, and beyond it growth slows with the 2/3
     * power. For example, with minHeight 100 and distance 800: 100 * 8^(2/3) = 100 * 4 = 400.
     */
    private float dampDistance(float distance) {
        int minHeight = itemView.getMinimumHeight();
        if (minHeight <= 0 || distance <= minHeight) {
            return distance;
        }
        return (float) (minHeight * Math.pow(distance / minHeight, 2.0 / 3.0));
    }

    RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {

        private float previousY;
        private float pullStartY = -1;

        @Override
        public boolean onInterceptTouchEvent(final RecyclerView view, MotionEvent e) {
            // While disabled or refreshing, the listener ignores events entirely, so no new pull
            // can begin until setRefreshing(false).
            if (!touchEnabled) return false; //未开启

            if (refreshing) return false;//正在刷新中，不在消耗触摸事件

            float currY = e.getY();
            // deltaY is measured against the previous event's real Y, which is stored at the end
            // of each call.
            float deltaY = currY - previousY;

            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pulling = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    pulling = false;
                    onPullRelease();
                    // The listener claims the release only when the finger moved beyond touch slop
                    // since the pull started. The RecyclerView then routes the gesture to this
                    // listener, and the child views do not get it as a release.
                    boolean result = (pullStartY == -1 ? false : Math.abs(currY - pullStartY) > ViewConfiguration.getTouchSlop());
                    pullStartY = -1;
                    return result;
                }
                case MotionEvent.ACTION_MOVE:
                    // A MOVE that arrives while pulling is false, for example after
                    // onRequestDisallowInterceptTouchEvent ended a pull, starts a fresh session
                    // with no pull start.
                    if (!pulling) {
                        pulling = true;
                        pullStartY = -1;
                    } else {
                        if (deltaY > 0) {
                            if (pullStartY == -1) {
                                // top <= 0 means the header sits at or above the list's top edge,
                                // and top + deltaY > 0 means this move pulls past it. pullStartY
                                // is chosen so that currY - pullStartY equals that overshoot. For
                                // example, with top -5, deltaY 12 and currY 300, pullStartY is 293
                                // and the height starts at 7.
                                int top = itemView.getTop() - view.getPaddingTop();
                                if (top <= 0 && (top + deltaY > 0)) {
                                    pullStartY = currY - (top + deltaY);
                                }
                            }
                            if (pullStartY != -1) { //下拉刷新
                                setHeaderHeight(dampDistance(currY - pullStartY));
                                // The list stays at position 0 so the growing header remains at
                                // the top while it stretches.
                                view.scrollToPosition(0);
                            }
                        } else if (deltaY < 0) {
                            if (pullStartY != -1) {
                                setHeaderHeight(dampDistance(currY - pullStartY));
                            }
                            // Once dragging back up shrinks the header to height 0, the pull
                            // session ends and normal scrolling resumes.
                            if (pullStartY != -1 && itemView.getLayoutParams().height == 0) {
                                pullStartY = -1;//关闭下拉刷新流程
                            }
                        }
                    }
                    break;
            }
            if (pullStartY != -1) {
                // Each event's Y is pinned to pullStartY, so the RecyclerView sees no finger
                // movement and does not scroll the list while the header stretches.
                e.setLocation(e.getX(), pullStartY);
            }
            previousY = currY;
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            //不处理
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // If a child stops interception in the middle of a pull, the pull is ended as if
            // released, so the header settles rather than staying stretched.
            if (disallowIntercept && pulling) {
                pullStartY = -1;
                pulling = false;
                onPullRelease();
            }
        }
    };

    /**
     * The release outcome follows from the height compared with the minimum height. With a minimum
     * of 150, a height of 100 collapses to 0 with no refresh. A height of 200 shrinks to 150 and
     * refreshes. A height of exactly 150 refreshes without animating.
     */
    private void onPullRelease() {
        int height = itemView.getHeight();
        int refreshHeight = itemView.getMinimumHeight();
        if (height < refreshHeight) { //小于刷新高度，未刷新
            animateHeight(height, 0);
        } else {
            if (height > refreshHeight) { //大于刷新高度，收缩大小
                animateHeight(height, refreshHeight);
            }

            //刷新
            refreshing = true;
            startRotation();

            if (refreshCallback != null) {
                refreshCallback.onRetry();
            }
        }
    }

    /**
     * Equal start and end heights create no animator. Otherwise each frame goes through
     * setHeaderHeight, using the animator's default duration.
     */
    private void animateHeight(int start, int end) {
        if (start != end) {
            ValueAnimator animator = ValueAnimator.ofInt(start, end);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeaderHeight(((Integer) animation.getAnimatedValue()).floatValue());
                }
            });
            animator.start();
        }
    }


    private void startRotation() {
        // The animator is created once and reused. It repeats forever, one turn per 600 ms.
        if (rotateAnimator == null) {
            loadingIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(600);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    /**
     * The listener is removed before it is added, so repeated attaches of the recycled row never
     * register it twice. Detaching also clears pulling.
     */
    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (v == itemView && recyclerView != null) {
                recyclerView.removeOnItemTouchListener(touchListener);
                recyclerView.addOnItemTouchListener(touchListener);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (v == itemView && recyclerView != null) {
                pulling = false;
                recyclerView.removeOnItemTouchListener(touchListener);
            }
        }
    };

    /**
     * While not refreshing, a height above the minimum shows the release prompt and a height below
     * it shows the pull prompt. At exactly the minimum, or while refreshing, the refreshing text
     * is shown unless a drag is still in progress. Text is only set when it differs from the
     * current text.
     */
    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (v == itemView) {
                CharSequence origin = stateText.getText();

                if ((bottom - top) > itemView.getMinimumHeight() && !refreshing) {
                    if ("松开立即刷新".equals(origin)) {
                        // 状态相同，不进行更新
                    } else {
                        stateText.setText("松开立即刷新");
                    }
                } else if ((bottom - top) < itemView.getMinimumHeight() && !refreshing) {

                    if ("下拉可以刷新".equals(origin)) {
                        // 状态相同，不进行更新
                    } else {
                        stateText.setText("下拉可以刷新");
                    }
                } else {
                    if (pulling || "正在刷新中".equals(origin)) {
                        // 状态相同，不进行更新
                    } else {
                        stateText.setText("正在刷新中");
                    }
                }
            }
        }
    };


    /**
     * Negative heights clamp to 0, and the float is rounded to layout pixels. The comparison uses
     * the measured height, so a pending change is requested again until layout catches up.
     */
    private void setHeaderHeight(float height) {
        if (height < 0) {
            height = 0;
        }
        if (height != itemView.getHeight()) {
            itemView.getLayoutParams().height = Math.round(height);
            itemView.requestLayout();
        }
    }

    /**
     * 设置刷新状态，false 表示刷新结束
     */
    public void setRefreshing(boolean refreshing) {
        // This flag also gates the touch listener: true blocks new pulls, and false allows them
        // again.
        this.refreshing = refreshing;
        int height, refreshHeight;
        // Starting a refresh spins the icon and settles the row at its minimum height. Ending one
        // stops the spinner and collapses the row to 0.
        if (refreshing) {
            startRotation();
            height = itemView.getHeight();
            refreshHeight = itemView.getMinimumHeight();
        } else {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
            height = itemView.getHeight();
            refreshHeight = 0;
        }
        animateHeight(height, refreshHeight);
    }
}
