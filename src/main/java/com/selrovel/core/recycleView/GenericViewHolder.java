/*
 * Adds a typed data item to a RecyclerView holder: setData stores the item and then calls the
 * subclass's bindData, which reads data to fill the views.
 */
package com.selrovel.core.recycleView;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带数据绑定的ViewHolder
 */
public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {

    public T data;

    public GenericViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        this(inflate(layoutId, parent, false));
    }

    public GenericViewHolder(View itemView) {
        super(itemView);
    }

    protected static View inflate(@LayoutRes int layoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToRoot);
    }

    public void setData(T data) {
        this.data = data;
        // The item is stored first so bindData sees the new value.
        bindData();
    }

    public T getData() {
        return data;
    }

    public abstract void bindData();
}
