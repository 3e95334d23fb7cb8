/*
 * Binds SearchEditText's hint layout and text field from the inflated layout, and clears them on
 * unbind.
 */
package com.torvavel.press.home.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.home.R;

public class SearchEditText_ViewBinding implements Unbinder {

    private SearchEditText target;

    @UiThread
    public SearchEditText_ViewBinding(SearchEditText target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view is of another type.
        target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint , "field 'llHint'",LinearLayout .class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchEditText target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHint = null;
        target.et = null;
    }
}
