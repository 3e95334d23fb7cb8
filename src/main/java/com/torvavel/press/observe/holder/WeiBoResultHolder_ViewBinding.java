/*
 * Connects WeiBoResultHolder's three TextView fields to the tv_title, tv_time and tv_real_title
 * views of the row, and clears them again in unbind. A view that is missing or not a TextView
 * makes the constructor throw. unbind may run only once.
 */
package com.torvavel.press.observe.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.observe.R;

public class WeiBoResultHolder_ViewBinding implements Unbinder {
  private WeiBoResultHolder target;

  @UiThread
  public WeiBoResultHolder_ViewBinding(WeiBoResultHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRealTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_title, "field 'tvRealTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiBoResultHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvRealTitle = null;
  }
}
