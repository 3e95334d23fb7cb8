package com.selrovel.core.recycleView.adapter;

/**
 * Describe: 将adapter position转换成真正数据position
 */
public interface PositionMapper {

  /**
   * 判断该下标是否是头部或尾部
   */
  boolean isFixedPosition(int position);

  /**
   * {@link #isFixedPosition(int)}为false的前提下获得真正的数据下标,
   * 与{@link android.support.v7.widget.RecyclerView.ViewHolder#getLayoutPosition()}不是一个含义
   */
  int toDataPosition(int position);
}
