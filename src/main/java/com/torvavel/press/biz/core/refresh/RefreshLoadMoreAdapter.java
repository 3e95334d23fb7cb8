/*
 * Adds pull-to-refresh and load-more to a list adapter, and routes both to a single
 * RefreshListener. A header release calls onRetry, which calls onRefresh. The footer attaching
 * calls onLoadMore, which calls the listener's onLoadMore. attachHeadRefresh stores the
 * RecyclerView and adds the pinned header, which stopRefresh needs first. showNoMore and
 * resetLoadMore create the footer lazily from the stored RecyclerView, so setRecyclerView or
 * attachHeadRefresh must run before them unless attachRecyclerView already ran.
 */
package com.torvavel.press.biz.core.refresh;

import android.support.v7.widget.RecyclerView;

import com.selrovel.core.load.LoadMoreListener;
import com.selrovel.core.load.LoadMoreTrigger;
import com.selrovel.core.recycleView.PlaceholderHolder;
import com.selrovel.core.recycleView.adapter.BaseDataAdapter;

import java.util.List;

/**
 * 统一封装下拉刷新、上拉加载更多的Adapter
 */
public abstract class RefreshLoadMoreAdapter<T> extends BaseDataAdapter<T>
        implements LoadMoreListener<T>, PlaceholderHolder.RetryListener {
    private PullRefreshHeader headRefresh;

    private LoadMoreFooter<T> loadMore;

    private RefreshListener refreshListener;

    private RecyclerView recyclerView;

    /**
     * 刷新和加载更多的监听器
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public RefreshLoadMoreAdapter(List<T> data) {
        super(data);
    }

    public void stopRefresh() {
        headRefresh.setRefreshing(false);
    }

    /**
     * Each call builds a new footer and hands its view to addFooterView. It does not store the
     * RecyclerView, so later lazy calls use whatever setRecyclerView or attachHeadRefresh stored.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        loadMore = new LoadMoreFooter<T>(recyclerView, this);//添加底部
		addFooterView(loadMore.itemView);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(LoadMoreTrigger<T> trigger) {
        // The trigger is not used, and the owner reports the load result through showNoMore or
        // resetLoadMore.
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    public void resetLoadMore() {
        if (loadMore == null) {
            attachRecyclerView(recyclerView);
        }
        // 0：普通状态
        loadMore.setState(0);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void showNoMore() {
        if (loadMore == null) {
            attachRecyclerView(recyclerView);
        }
        // 2：没有更多
        loadMore.setState(2);
    }

    public void attachHeadRefresh(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        headRefresh = new PullRefreshHeader(recyclerView, this);
        // The header is added as a pinned header view, and its release callback is this adapter's
        // onRetry.
        addPinnedHeaderView(headRefresh.itemView);

    }

    /**
     * 重试加载
     */
    @Override
    public void onRetry() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
