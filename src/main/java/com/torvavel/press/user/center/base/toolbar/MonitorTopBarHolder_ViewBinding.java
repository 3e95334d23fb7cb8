/*
 * Connects the toolbar holder to its inflated views. The constructor looks up the title and five
 * clickable views under source, casts each to its field type and attaches a debounced listener
 * that calls toolbarClick. Each clickable view is also kept in its own field, so unbind can detach
 * the listener later. unbind is single use: it clears the fields on both the target and this
 * object.
 */
package com.torvavel.press.user.center.base.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.user.center.R;

public class MonitorTopBarHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected and rejected.
   */
  private MonitorTopBarHolder target;

  private View viewToolbarBack;

  private View viewToolbarUser;

  private View viewToolbarClose;

  private View viewToolbarSubmit;

  private View viewToolbarEdit;

  @UiThread
  public MonitorTopBarHolder_ViewBinding(final MonitorTopBarHolder target, View source) {
    this.target = target;

    View view;
    // These are required lookups. A missing id, or a view of another type, fails here with the
    // quoted field name in the message instead of leaving a null field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'toolbarClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    viewToolbarBack = view;
    // The debounced listener ignores clicks that arrive before the previous click's re-enable has
    // been posted back on the main thread. This is separate from, and comes before, the ClickUtils
    // check inside toolbarClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbarClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_user, "field 'toolbarUser' and method 'toolbarClick'");
    target.toolbarUser = Utils.castView(view, R.id.toolbar_user, "field 'toolbarUser'", ImageView.class);
    viewToolbarUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbarClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_close, "field 'toolbarClose' and method 'toolbarClick'");
    target.toolbarClose = Utils.castView(view, R.id.toolbar_close, "field 'toolbarClose'", ImageView.class);
    viewToolbarClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbarClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_submit, "field 'toolbarSubmit' and method 'toolbarClick'");
    target.toolbarSubmit = Utils.castView(view, R.id.toolbar_submit, "field 'toolbarSubmit'", TextView.class);
    viewToolbarSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbarClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_edit, "field 'toolbarEdit' and method 'toolbarClick'");
    target.toolbarEdit = Utils.castView(view, R.id.toolbar_edit, "field 'toolbarEdit'", TextView.class);
    viewToolbarEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbarClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorTopBarHolder target = this.target;
    // Checked first so that a repeat call fails at once, instead of dereferencing the view fields
    // that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.toolbarUser = null;
    target.toolbarClose = null;
    target.toolbarSubmit = null;
    target.toolbarEdit = null;

    // Removing each listener stops the views from keeping the anonymous listeners reachable after
    // unbind, and through them the holder.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarUser.setOnClickListener(null);
    viewToolbarUser = null;
    viewToolbarClose.setOnClickListener(null);
    viewToolbarClose = null;
    viewToolbarSubmit.setOnClickListener(null);
    viewToolbarSubmit = null;
    viewToolbarEdit.setOnClickListener(null);
    viewToolbarEdit = null;
  }
}
