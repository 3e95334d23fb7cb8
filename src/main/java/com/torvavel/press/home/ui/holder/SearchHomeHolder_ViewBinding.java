/*
 * Binds SearchHomeHolder's title and content text views from the row view, and clears them again
 * on unbind.
 */
package com.torvavel.press.home.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.home.R;

public class SearchHomeHolder_ViewBinding implements Unbinder {
    private SearchHomeHolder target;

    @UiThread
    public SearchHomeHolder_ViewBinding(SearchHomeHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHomeHolder target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
    }
}
