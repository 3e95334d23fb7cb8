/*
 * Binds the search box and cancel label of a MonitorArticleSearchTopBarHolder; only cancel gets a
 * click listener, which calls toolbarClick. Lookups fail with the quoted field name when a view is
 * missing or has the wrong type. unbind nulls both fields, detaches the cancel listener and throws
 * if called again.
 */
package com.torvavel.press.report.base.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.report.R;

public class MonitorArticleSearchTopBarHolder_ViewBinding implements Unbinder {
  private MonitorArticleSearchTopBarHolder target;

  private View toolbarCancelView;

  @UiThread
  public MonitorArticleSearchTopBarHolder_ViewBinding(
      final MonitorArticleSearchTopBarHolder target, View source) {
    this.target = target;

    // The search box gets no stored reference because no listener is attached to it, so unbind
    // only has to null the field.
    target.toolbarSearchBox = Utils.findRequiredViewAsType(source, R.id.toolbar_search_box, "field 'toolbarSearchBox'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "field 'toolbarCancel' and method 'toolbarClick'");
    target.toolbarCancel = Utils.castView(view, R.id.toolbar_cancel, "field 'toolbarCancel'", TextView.class);
    toolbarCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorArticleSearchTopBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSearchBox = null;
    target.toolbarCancel = null;

    toolbarCancelView.setOnClickListener(null);
    toolbarCancelView = null;
  }
}
