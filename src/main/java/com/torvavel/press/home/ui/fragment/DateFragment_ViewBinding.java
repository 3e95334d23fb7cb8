/*
 * Binds DateFragment's recycler view. The constructor finds the required RecyclerView by id and
 * stores it into the fragment. unbind nulls it once and throws on any later call.
 */
package com.torvavel.press.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.home.R;

public class DateFragment_ViewBinding implements Unbinder {
    private DateFragment target;

    @UiThread
    public DateFragment_ViewBinding(DateFragment target, View view) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RecyclerView.
        target.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DateFragment target = this.target;
        // Refuses a repeated unbind, because the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
