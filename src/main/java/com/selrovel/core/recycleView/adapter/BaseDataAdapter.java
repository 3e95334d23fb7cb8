/*
 * Shows a list of items between the header and footer rows of its parent adapter. Its emptiness
 * check uses the list itself, so the parent's count and empty-view handling follow the list. Data
 * rows are typed, created and bound through the getDataItemViewType, onCreateDataViewHolder and
 * onInterceptBind hooks.
 */
package com.selrovel.core.recycleView.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selrovel.core.recycleView.GenericViewHolder;

import java.util.List;

public abstract class BaseDataAdapter<T> extends HeaderFooterAdapter {

  public List<T> data;

  public BaseDataAdapter(List<T> data) {
    this.data = data;
  }

  public void setData(List<T> data) {
    this.data = data;
  }

  /**
   * 数据item的viewType
   */
  public int getDataItemViewType(int dataPosition) {
    // Returning 0 gives every data row one type; a type equal to a header or footer key would make
    // onCreateViewHolder build a fixed holder instead.
    return 0;
  }

  /**
   * Return true to skip the default setData call for this data position; click listeners are
   * already attached by the time this runs.
   */
  public boolean onInterceptBind(RecyclerView.ViewHolder holder, int dataPosition) {
    return false;
  }

  public abstract GenericViewHolder onCreateDataViewHolder(ViewGroup parent,
      int viewType);

  public boolean addData(List<T> data, boolean notify) {
    if (data == null || data.isEmpty()) {
      return false;
    }
    // Adapter position just past the last data row, where new rows go: with 1 header, 4 items and
    // 1 footer, 6 - 1 = 5.
    final int oldPosition = getItemCount() - getFooterCount();
    boolean notifyAll = false;
    // A null or empty list is replaced by the given one rather than appended to, so later calls
    // add into the caller's list, which must then be mutable.
    if (this.data == null || this.data.isEmpty()) {
      this.data = data;
      if (emptyView != null) {
        // The empty-view row disappears once data exists, so a range insert would not match the
        // row count; a full refresh is used instead.
        notifyAll = true;
      }
    } else {
      this.data.addAll(data);
    }
    if (notify) {
      if (notifyAll) {
        notifyDataSetChanged();
      } else {
        notifyItemRangeInserted(oldPosition, data.size());
      }
    }
    return true;
  }

  public final T getItem(int position) {
    // A null list, a negative index or an index at or past the size yields null instead of
    // throwing.
    if (data == null || position >= data.size() || position < 0) {
      return null;
    }
    return data.get(position);
  }

  @Override
  protected boolean isEmpty() {
    return data == null || data.isEmpty();
  }

  public final List<T> getData() {
    return data;
  }

  @Override
  @CallSuper
  public int getItemCount() {
    if (isEmpty()) {
      return super.getItemCount();
    } else {
      return super.getItemCount() + data.size();
    }
  }

  @Override
  public final int getItemViewType(int position) {
    int viewType = super.getItemViewType(position);
    // A parent type of 0 marks a data row, since header and footer keys are negative.
    return viewType == 0 ? getDataItemViewType(toDataPosition(position)) : viewType;
  }

  public int getDataCount() {
    return data == null ? 0 : data.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    // super has already attached the click listeners; header and footer rows receive no data.
    if (isFixedPosition(position)) {
      return;
    }
    if (!onInterceptBind(holder, toDataPosition(position))) {
      //noinspection unchecked
      ((GenericViewHolder) holder).setData(getItem(toDataPosition(position)));
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
    // A null from the parent means the type matched no header or footer key.
    return holder == null ? onCreateDataViewHolder(parent, viewType) : holder;
  }

}
