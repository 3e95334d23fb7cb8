/*
 * ButterKnife view binding for ObserveFourEditView: the constructor fills the five SingleEditView
 * fields from the inflated children, and unbind clears them again.
 */
package com.torvavel.press.observe.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.observe.R;

public class ObserveFourEditView_ViewBinding implements Unbinder {
  private ObserveFourEditView target;

  @UiThread
  public ObserveFourEditView_ViewBinding(ObserveFourEditView target, View source) {
    this.target = target;

    // Each lookup requires a child with this id and type; the string names the field in the
    // exception thrown when the view is missing or of another type.
    target.et0 = Utils.findRequiredViewAsType(source, R.id.et0, "field 'et0'", SingleEditView.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", SingleEditView.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", SingleEditView.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", SingleEditView.class);
    target.etNormal = Utils.findRequiredViewAsType(source, R.id.et_normal, "field 'etNormal'", SingleEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObserveFourEditView target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et0 = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.etNormal = null;
  }
}
