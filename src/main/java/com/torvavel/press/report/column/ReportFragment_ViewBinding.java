/*
 * Binds ReportFragment's status container and column list: after the base toolbar bindings, the
 * constructor finds each view by id in the source view, failing if one is missing or of another
 * type, and stores it in the fragment's field. unbind clears these fields, then the base ones.
 */
package com.torvavel.press.report.column;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.torvavel.press.report.R;
import com.torvavel.press.report.base.BaseToolbarFragment_ViewBinding;

public class ReportFragment_ViewBinding extends BaseToolbarFragment_ViewBinding {
  private ReportFragment target;

  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.status_container, "field 'statusContainer'", FrameLayout.class);
    target.rvColumn = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rvColumn'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusContainer = null;
    target.rvColumn = null;

    super.unbind();
  }
}
