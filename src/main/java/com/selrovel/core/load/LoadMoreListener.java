/*
 * Callback whose trigger argument tells which view asked for more.
 */
package com.selrovel.core.load;

/**
 * Asked to load the next page when the load-more trigger comes into view.
 */
public interface LoadMoreListener<M> {
    void onLoadMore(LoadMoreTrigger<M> trigger);
}
