/*
 * Binds MonitorTopBarHolder's title and back views and routes back clicks to toolbarClick through
 * a debouncing listener; unbind clears these references and may run only once.
 */
package com.torvavel.press.detail.page.base.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.detail.page.R;

public class MonitorTopBarHolder_ViewBinding implements Unbinder {
  private MonitorTopBarHolder target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2;

  @UiThread
  public MonitorTopBarHolder_ViewBinding(final MonitorTopBarHolder target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent, naming the field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'toolbarClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view2 = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself, so a quick double
    // tap finishes only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorTopBarHolder target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBack = null;

    // Detaching the listener drops the view's reference to the holder.
    view2.setOnClickListener(null);
    view2 = null;
  }
}
