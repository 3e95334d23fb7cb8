/*
 * Holds a null itemView and declares RetryListener for reacting to a retry request.
 */
package com.selrovel.core.recycleView;

/**
 * 佔位Holder
 */
public class PlaceholderHolder extends BaseViewHolder {


    protected PlaceholderHolder(){
        super(null);
    }

    public interface RetryListener{
        void onRetry();
    }
}
