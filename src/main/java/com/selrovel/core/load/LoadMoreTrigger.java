package com.selrovel.core.load;

/**
 * A view that asks its LoadMoreListener for the next page of M.
 */
public interface LoadMoreTrigger<M> {
}
