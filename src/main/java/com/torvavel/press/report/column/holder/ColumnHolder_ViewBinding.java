/*
 * Looks up the tile's image, badge and name views by id in the item view and stores them in
 * ColumnHolder's fields, failing if any is missing or has the wrong type. unbind clears the three
 * fields.
 */
package com.torvavel.press.report.column.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.report.R;

public class ColumnHolder_ViewBinding implements Unbinder {
  private ColumnHolder target;

  @UiThread
  public ColumnHolder_ViewBinding(ColumnHolder target, View source) {
    this.target = target;

    target.columnImg = Utils.findRequiredViewAsType(source, R.id.column_img, "field 'columnImg'", ImageView.class);
    target.columnIsCustom = Utils.findRequiredViewAsType(source, R.id.column_is_custom, "field 'columnIsCustom'", ImageView.class);
    target.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'columnName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnHolder target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnImg = null;
    target.columnIsCustom = null;
    target.columnName = null;
  }
}
