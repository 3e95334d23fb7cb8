/*
 * Binds rvDetail from the given view when constructed; on unbind it clears that field and its own
 * reference to the activity, and a second unbind throws.
 */
package com.torvavel.press.detail.page.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.detail.page.R;

/***
 * @desc butterKnife
 */
public class DetailActivity_ViewBinding implements Unbinder {

    private DetailActivity activity;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity activity, View view) {
        this.activity = activity;
        // Fails when the layout has no rv_detail view of type RecyclerView, naming the field in
        // the error.
        activity.rvDetail = Utils.findRequiredViewAsType(view, R.id.rv_detail,
                "field 'rvDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind hits the exception above.
        this.activity = null;

        activity.rvDetail = null;
    }
}
