/*
 * Binds the title, back and user views of a MonitorTopBarHolder and routes clicks on back and user
 * to toolbarClick, while the title gets no listener. Each lookup fails with the quoted field name
 * if its view is missing or of the wrong type. The two clickable views are stored so unbind can
 * detach their listeners after nulling the holder's fields; a second unbind throws.
 */
package com.torvavel.press.report.base.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.report.R;

public class MonitorTopBarHolder_ViewBinding implements Unbinder {
  private MonitorTopBarHolder target;

  private View toolbarBackView;

  private View toolbarUserView;

  @UiThread
  public MonitorTopBarHolder_ViewBinding(final MonitorTopBarHolder target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // The description names both the field and the method because this one view feeds toolbarBack
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'toolbarClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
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
    MonitorTopBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.toolbarUser = null;

    // Removing the listeners drops the views' references to the holder held by the anonymous
    // classes.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarUserView.setOnClickListener(null);
    toolbarUserView = null;
  }
}
