/*
 * Binds PickDateView's arrow, label and button views from the inflated layout and clears them on
 * unbind. interceptView and viewPager are not set here.
 */
package com.torvavel.press.home.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.home.R;

public class PickDateView_ViewBinding implements Unbinder {
    private PickDateView target;

    @UiThread
    public PickDateView_ViewBinding(PickDateView target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has another type,
        // so the layout must contain all five ids.
        target.ivBackMonth = Utils.findRequiredViewAsType(source, R.id.iv_back_month, "field 'ivBackMonth'", ImageView.class);
        target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
        target.ivNextMonth = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickDateView target = this.target;
        // A second unbind throws, because the first call clears target. Unbinding leaves the
        // listeners set in bindListeners in place.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackMonth = null;
        target.tvCurrentMonth = null;
        target.ivNextMonth = null;
        target.tvCancel = null;
        target.tvConfirm = null;
    }
}
