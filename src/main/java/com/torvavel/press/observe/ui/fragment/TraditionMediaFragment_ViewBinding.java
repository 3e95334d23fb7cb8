/*
 * Connects a TraditionMediaFragment to its inflated layout. The constructor resolves each required
 * view by id into the fragment's package-visible fields. Each date field is looked up once and
 * serves both as a TextView field and as a click source; its clicks pass through a debouncing
 * listener to onViewClicked with the clicked view, so the id can be checked there. unbind clears
 * the target first, so any second call throws IllegalStateException, then nulls every field and
 * removes both click listeners.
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
import com.torvavel.press.observe.ui.widget.MediaTypeView;
import com.torvavel.press.observe.ui.widget.ObserveFourEditView;

public class TraditionMediaFragment_ViewBinding implements Unbinder {
  private TraditionMediaFragment target;

  /**
   * The from-date and to-date views are held here only so that unbind can remove their click
   * listeners after the fragment's fields are cleared.
   */
  private View fromDateView;

  private View toDateView;

  @UiThread
  public TraditionMediaFragment_ViewBinding(final TraditionMediaFragment target, View source) {
    this.target = target;

    View view;
    target.fourContainer = Utils.findRequiredViewAsType(source, R.id.four_container, "field 'fourContainer'", ObserveFourEditView.class);
    target.llMove = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    target.rbNoLimit = Utils.findRequiredViewAsType(source, R.id.rb_no_limit, "field 'rbNoLimit'", RadioButton.class);
    target.rbTitle = Utils.findRequiredViewAsType(source, R.id.rb_title, "field 'rbTitle'", RadioButton.class);
    target.rbContent = Utils.findRequiredViewAsType(source, R.id.rb_content, "field 'rbContent'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Lookup and type check are split into findRequiredView and castView because the same view
    // also gets a click listener; the description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.tv_from_date, "field 'tvFromDate' and method 'onViewClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tv_from_date, "field 'tvFromDate'", TextView.class);
    fromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing clicked rather than a fixed id lets the shared onViewClicked pick the from-date
        // or to-date picker.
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
    target.mediaType = Utils.findRequiredViewAsType(source, R.id.media_type, "field 'mediaType'", MediaTypeView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraditionMediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mediaType = null;
    target.tvMove = null;

    // Listeners are removed through the kept views because the fragment's fields were already set
    // to null above.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
  }
}
