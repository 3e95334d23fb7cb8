/*
 * Acts as a list footer row that requests the next page and shows a loading, error or no-more
 * view. When the row is attached to the window, meaning it has scrolled into view, and no load or
 * end state is active, requestLoadMore sets state 1 and calls the callback. The owner later
 * reports the result through setState. States 2 and 3 block automatic loading until the state is
 * set back to 0. A tap on the error view retries.
 */
package com.torvavel.press.biz.core.refresh;

import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.R;
import com.selrovel.core.load.LoadMoreListener;
import com.selrovel.core.load.LoadMoreTrigger;
import com.selrovel.core.recycleView.BaseViewHolder;
import com.selrovel.core.recycleView.LoadMore;

/**
 * 加载更多底部
 */
public class LoadMoreFooter<M> extends BaseViewHolder
        implements View.OnAttachStateChangeListener, View.OnClickListener, LoadMoreTrigger<M>, LoadMore {

    LoadMoreListener callback;
    private View containerView;
    private View loadingView;
    private View errorView;
    private View noMoreView;

    // 0：普通，1：加载中，2：没有更多，3：加载失败
    private int state = 0;
    /**
     * This mirrors state == 1 and is kept in sync only by setState.
     */
    private boolean loading = false;

    private Runnable autoLoadTask = new Runnable() {
        @Override
        public void run() {
            // This uses the same guard as the attach path: no request while loading, after an
            // error, or when there is no more data.
            if (!loading && state != 3 && state != 2) {
                requestLoadMore();
            }
        }
    };


    public LoadMoreFooter(ViewGroup parent, LoadMoreListener<M> callback) {
        super(parent, com.torvavel.press.biz.core.R.layout.module_monitor_biz_load_more);
        containerView = findViewById(R.id.fy_container);
        loadingView = findViewById(R.id.layout_more_loading);
        errorView = findViewById(R.id.layout_more_error);
        noMoreView = findViewById(R.id.layout_no_more);

        //设置自动加载监听
        errorView.setOnClickListener(LoadMoreFooter.this);
        // Attaching the row to the window is what starts automatic loading, so the footer loads as
        // soon as it scrolls into view.
        itemView.addOnAttachStateChangeListener(LoadMoreFooter.this);

        this.callback = callback;
    }

    private void requestLoadMore() {
        // The state is set before the callback, so a callback that calls setState(2) or
        // setState(3) at once keeps its final state.
        setState(1);
        if (callback != null) {
            callback.onLoadMore(LoadMoreFooter.this);
        }
    }


    /**
     * State 0 hides all three views and leaves only the empty container.
     */
    protected void updateViewVisibility() {
        loadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        noMoreView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }


    public void setState(int state) {
        this.state = state;
        this.loading = (state == 1);
        updateViewVisibility();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_more_error) {
            requestLoadMore();
        }
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        // The loading guard stops a second request when the row detaches and reattaches during a
        // load. States 2 and 3 keep scrolling from retrying on its own.
        if (itemView == v && !loading && state != 3 && state != 2) {
            requestLoadMore();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        itemView.removeCallbacks(autoLoadTask);
    }
}
