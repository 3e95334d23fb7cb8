/*
 * Wires the seven annotated views of HistoryJournalActivity by id when ButterKnife.bind runs, and
 * clears them again on unbind. The constructor looks up each id inside the source view and casts
 * it to the field's type. unbind nulls the same seven fields and accepts being called only once.
 */
package com.torvavel.press.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.home.R;
import com.torvavel.press.home.ui.widget.PickDateView;

public class HistoryJournalActivity_ViewBinding implements Unbinder {
    private HistoryJournalActivity target;

    @UiThread
    public HistoryJournalActivity_ViewBinding(HistoryJournalActivity target, View source) {
        this.target = target;

        // The quoted field name is used to describe the field if a required lookup fails for a
        // missing id or a view of another type.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
        target.pickDateView = Utils.findRequiredViewAsType(source, R.id.pick_view, "field 'pickDateView'", PickDateView.class);
        target.tvSelectYear = Utils.findRequiredViewAsType(source, R.id.tv_select_year, "field 'tvSelectYear'", TextView.class);
        target.tvSelectMonth = Utils.findRequiredViewAsType(source, R.id.tv_select_month, "field 'tvSelectMonth'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryJournalActivity target = this.target;
        // Clearing target first makes any second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.llDate = null;
        target.rlTopbar = null;
        target.pickDateView = null;
        target.tvSelectYear = null;
        target.tvSelectMonth = null;
        target.ivBack = null;
    }
}
