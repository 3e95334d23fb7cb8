package com.selrovel.core.recycleView.listener;

import android.view.View;

/**
 * dataPosition excludes headers: the first data row gives 0.
 */
public interface OnItemClickListener {

  /**
   * item的点击
   *
   * @param view       该点击的View
   * @param dataPosition 数据中的坐标
   */
  void onItemClick(View view, int dataPosition);
}
