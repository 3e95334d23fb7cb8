/*
 * Holds one item view for a list row, either inflated from a layout resource or passed in
 * directly, and looks up child views inside it.
 */
package com.selrovel.core.recycleView;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基类ViewHolder
 */
public abstract class BaseViewHolder {

    public View itemView;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // Inflates without attaching to the parent, which supplies only the context and layout
        // params.
        this(inflate(layoutId, parent, false));
    }

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    protected static View inflate(@LayoutRes int layoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToRoot);
    }

    /**
     * A mismatched requested type throws ClassCastException at the caller. Returns null when the
     * id is absent.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
