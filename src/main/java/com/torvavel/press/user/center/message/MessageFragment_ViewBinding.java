/*
 * Binds MessageFragment's view fields to views found by id in the given source view, and routes
 * taps on the mark-read view to the fragment's click method. The constructor needs the layout in
 * place, since each required lookup fails if its view is missing. unbind reverses every assignment
 * and may be called only once.
 */
package com.torvavel.press.user.center.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.base.BaseToolbarFragment_ViewBinding;
import com.torvavel.press.report.widget.NoDataView;
import com.torvavel.press.user.center.widget.SwipeMenuRecyclerView;

public class MessageFragment_ViewBinding extends BaseToolbarFragment_ViewBinding {
    private MessageFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View markReadView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the view is absent or has
        // another type.
        target.statusContainer = Utils.findRequiredViewAsType(source, R.id.status_container,
                "field 'statusContainer'",
                FrameLayout.class);
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message,
                "field 'rvMessage'", SwipeMenuRecyclerView.class);
        target.llMessageOp = Utils.findRequiredViewAsType(source, R.id.ll_message_op,
                "field 'llMessageOp'",
                LinearLayout.class);

        // One lookup serves both the tvMarkRead field and the click binding, so the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.tv_mark_read, "field 'tvMarkRead' and method 'click'");
        target.tvMarkRead = Utils.castView(view, R.id.tv_mark_read, "field 'tvMarkRead'", TextView.class);
        markReadView = view;
        // DebouncingOnClickListener drops taps that arrive before it has reset after the previous
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });

        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view,
                "field 'noDataView'", NoDataView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.statusContainer = null;
        target.rvMessage = null;
        target.llMessageOp = null;
        target.tvMarkRead = null;
        target.noDataView = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // class.
        markReadView.setOnClickListener(null);
        markReadView = null;

        super.unbind();
    }
}
