/*
 * Inflates a subclass-supplied layout in the constructor and keeps the root view and its Activity.
 */
package com.selrovel.core.base.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础的视图构建结构
 */
public abstract class LayoutHolder {
    /**
     * 当前视图的根布局
     */
    View view;
    /**
     * 当前视图的上下文
     */
    Activity activity;

    public LayoutHolder(ViewGroup viewGroup, Activity activity) {
        this.activity = activity;
        // This runs during construction, so getLayoutId must not rely on subclass fields; the view
        // is not attached to viewGroup.
        view = activity.getLayoutInflater().inflate(getLayoutId(), viewGroup, false);
    }

    /**
     * 返回当前的布局Id
     *
     * @return 当前视图的布局Id
     */
    protected abstract int getLayoutId();

    public View getView() {
        return view;
    }

}
