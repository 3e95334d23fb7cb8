/*
 * Callback for long presses on a data row, given its data position.
 */
package com.selrovel.core.recycleView.listener;

import android.view.View;

public interface OnItemLongClickListener {

  /**
   * item的长按
   *
   * @return true表示拦截不往下执行点击，否则不拦截
   */
  boolean onItemLongClick(View view, int dataPosition);
}
