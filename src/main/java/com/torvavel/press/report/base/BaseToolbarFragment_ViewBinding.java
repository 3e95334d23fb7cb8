/*
 * Wires the toolbar views of a BaseToolbarFragment's inflated layout into its fields and routes
 * clicks on the back and user icons to toolbarClick. The constructor looks each view up by id,
 * failing with the quoted field name if a view is missing or of the wrong type, and keeps the
 * clickable views so unbind can detach their listeners. unbind clears the fragment's fields and
 * listeners and may run only once.
 */
package com.torvavel.press.report.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.report.R;

public class BaseToolbarFragment_ViewBinding implements Unbinder {
  private BaseToolbarFragment target;

  private View toolbarBackView;

  private View toolbarUserView;

  @UiThread
  public BaseToolbarFragment_ViewBinding(final BaseToolbarFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'toolbarClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The anonymous listener holds the fragment through target; clearing it in unbind removes that
    // reference from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_user, "field 'toolbarUser' and method 'toolbarClick'");
    target.toolbarUser = Utils.castView(view, R.id.toolbar_user, "field 'toolbarUser'", ImageView.class);
    toolbarUserView = view;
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
    BaseToolbarFragment target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.toolbarUser = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarUserView.setOnClickListener(null);
    toolbarUserView = null;
  }
}
