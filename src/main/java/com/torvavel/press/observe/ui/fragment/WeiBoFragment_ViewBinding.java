/*
 * Connects a WeiBoFragment to its inflated layout. The constructor finds each required view by id,
 * casts it and stores it in the fragment's fields. It also attaches debouncing click listeners to
 * the two date views that forward to onViewClicked. unbind reverses this by nulling the fields and
 * removing the listeners. It may be called once; a second call throws.
 */
package com.torvavel.press.observe.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.observe.R;
import com.torvavel.press.observe.ui.widget.ObserveFourEditView;

public class WeiBoFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared, which is what unbind checks.
   */
  private WeiBoFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View fromDateView;

  private View toDateView;

  @UiThread
  public WeiBoFragment_ViewBinding(final WeiBoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has another type.
    target.fourContainer = Utils.findRequiredViewAsType(source, R.id.four_container, "field 'fourContainer'", ObserveFourEditView.class);
    target.llMove = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    target.rbNoLimit = Utils.findRequiredViewAsType(source, R.id.rb_no_limit, "field 'rbNoLimit'", RadioButton.class);
    target.rbTitle = Utils.findRequiredViewAsType(source, R.id.rb_title, "field 'rbTitle'", RadioButton.class);
    target.rbContent = Utils.findRequiredViewAsType(source, R.id.rb_content, "field 'rbContent'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // A single lookup serves both the field and the click binding, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_from_date, "field 'tvFromDate' and method 'onViewClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tv_from_date, "field 'tvFromDate'", TextView.class);
    fromDateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_date, "field 'tvToDate' and method 'onViewClicked'");
    target.tvToDate = Utils.castView(view, R.id.tv_to_date, "field 'tvToDate'", TextView.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiBoFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of a fragment whose view
    // may already be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails the check above.
    this.target = null;

    target.fourContainer = null;
    target.llMove = null;
    target.rbNoLimit = null;
    target.rbTitle = null;
    target.rbContent = null;
    target.rg = null;
    target.ivArrow = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.tvConfirm = null;
    target.tvMove = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
  }
}
