/*
 * Wires BaseToolbarFragment's toolbar fields to views in its layout. The constructor looks up each
 * view by id and casts it to the field's type. For the five clickable views it also installs a
 * DebouncingOnClickListener that forwards to toolbarClick. The clickable views are kept in fields
 * so unbind can detach their listeners. unbind nulls the fragment's fields and listeners and may
 * only be called once.
 */
package com.torvavel.press.user.center.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.user.center.R;

public class BaseToolbarFragment_ViewBinding implements Unbinder {
  private BaseToolbarFragment target;

  /**
   * These five view fields keep the clicked views apart from the fragment, so listeners can still
   * be removed after the fragment's fields are cleared.
   */
  private View view2131493187;

  private View view2131493192;

  private View view2131493188;

  private View view2131493190;

  private View view2131493189;

  @UiThread
  public BaseToolbarFragment_ViewBinding(final BaseToolbarFragment target, View source) {
    this.target = target;

    View view;
    // The title is only looked up and cast; it gets no click listener and no saved view field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // findRequiredView fails if the id is missing, and the description string names both the field
    // and the method for that failure message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'toolbarClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view2131493187 = view;
    // Every listener calls the same toolbarClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_user, "field 'toolbarUser' and method 'toolbarClick'");
    target.toolbarUser = Utils.castView(view, R.id.toolbar_user, "field 'toolbarUser'", ImageView.class);
    view2131493192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_close, "field 'toolbarClose' and method 'toolbarClick'");
    target.toolbarClose = Utils.castView(view, R.id.toolbar_close, "field 'toolbarClose'", ImageView.class);
    view2131493188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_submit, "field 'toolbarSubmit' and method 'toolbarClick'");
    target.toolbarSubmit = Utils.castView(view, R.id.toolbar_submit, "field 'toolbarSubmit'", TextView.class);
    view2131493190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_edit, "field 'toolbarEdit' and method 'toolbarClick'");
    target.toolbarEdit = Utils.castView(view, R.id.toolbar_edit, "field 'toolbarEdit'", TextView.class);
    view2131493189 = view;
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
    BaseToolbarFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.toolbarUser = null;
    target.toolbarClose = null;
    target.toolbarSubmit = null;
    target.toolbarEdit = null;

    // Listeners are cleared so the views no longer hold the anonymous listeners, which capture the
    // fragment.
    view2131493187.setOnClickListener(null);
    view2131493187 = null;
    view2131493192.setOnClickListener(null);
    view2131493192 = null;
    view2131493188.setOnClickListener(null);
    view2131493188 = null;
    view2131493190.setOnClickListener(null);
    view2131493190 = null;
    view2131493189.setOnClickListener(null);
    view2131493189 = null;
  }
}
