/*
 * ButterKnife view binding for SingleEditView, assigning the inflated EditText and counter
 * TextView to its fields and setting them to null on unbind.
 */
package com.torvavel.press.observe.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.observe.R;

public class SingleEditView_ViewBinding implements Unbinder {
  private SingleEditView target;

  @UiThread
  public SingleEditView_ViewBinding(SingleEditView target, View source) {
    this.target = target;

    // Both views are required; a missing id or a different view type raises an exception that
    // names the field.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleEditView target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tvLength = null;
  }
}
