/*
 * Connects TraditionResultHolder's two TextView fields to views in the row layout, and later
 * clears them. The constructor looks up each id in source and throws if a view is missing or is
 * not a TextView. unbind nulls both fields and may be called only once.
 */
package com.torvavel.press.observe.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.observe.R;

public class TraditionResultHolder_ViewBinding implements Unbinder {
  private TraditionResultHolder target;

  @UiThread
  public TraditionResultHolder_ViewBinding(TraditionResultHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraditionResultHolder target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
  }
}
