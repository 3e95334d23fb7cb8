/*
 * Lays out header views, then data rows, then footer views. Headers and footers are kept in sorted
 * maps whose negative keys serve as both their view types and their item ids. Position checks
 * compare against the header count and the trailing footer block, and toDataPosition subtracts the
 * header count before a row reaches an inner adapter or a subclass. getItemCount also inserts or
 * removes the empty view in the footer map, so it has to run before footer lookups for them to
 * match the current data. Clicks on data rows go through one shared listener pair, which finds the
 * holder from a view tag and reports data positions.
 */
package com.selrovel.core.recycleView.adapter;

import android.support.annotation.CallSuper;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.R;
import com.selrovel.core.recycleView.listener.OnItemClickListener;
import com.selrovel.core.recycleView.listener.OnItemLongClickListener;

public class HeaderFooterAdapter extends RecyclerView.Adapter implements
    PositionMapper {

  /**
   * View-tag key under which attachListeners stores each holder, so the shared click listeners can
   * find the holder from the clicked view.
   */
  private static final int holderTagKey = R.id.tag_holder;

  //头部布局
  private SparseArrayCompat<View> headers = new SparseArrayCompat<>();

  //尾部布局
  private SparseArrayCompat<View> footers = new SparseArrayCompat<>();

  //adapter 包装的 Adapter
  private RecyclerView.Adapter innerAdapter;

  //item的点击事件
  private OnItemClickListener itemClickListener;

  //item长按事件
  private OnItemLongClickListener itemLongClickListener;

  //空布局
  protected View emptyView;

  /**
   * One instance serves every row; it reads the layout position at click time and ignores clicks
   * whose holder has no layout position.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      Object tag = view.getTag(holderTagKey);
      if (tag instanceof RecyclerView.ViewHolder) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) tag;
        if (itemClickListener != null) {
          int layoutPosition = holder.getLayoutPosition();
          if (layoutPosition == RecyclerView.NO_POSITION) {
            return;
          }
          itemClickListener.onItemClick(holder.itemView,
              toDataPosition(layoutPosition));
          // A holder that implements the row-level click interface is called as well, but only
          // after the adapter listener and only when that listener is set.
          if (holder instanceof com.selrovel.core.recycleView.OnItemClickListener) {
            ((com.selrovel.core.recycleView.OnItemClickListener) holder)
                .onItemClick(holder.itemView, toDataPosition(layoutPosition));
          }
        }
      }
    }
  };


  /**
   * 让头部和尾部在GridLayoutManager中占满一行
   */
  private class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {

    int spanCount;

    GridLayoutManager.SpanSizeLookup delegate;

    public SpanSizeLookupWrapper(int spanCount,
        GridLayoutManager.SpanSizeLookup delegate) {
      this.spanCount = spanCount;
      this.delegate = delegate;
    }


    @Override
    public int getSpanSize(int position) {
      // Headers and footers take the full span count. A data row asks the wrapped lookup using its
      // data position, or takes 1 span when there is no wrapped lookup.
      return isFixedPosition(position) ? spanCount
          : delegate != null ? delegate.getSpanSize(toDataPosition(position)) : 1;
    }
  }

  private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

    @Override
    public boolean onLongClick(View view) {
      Object tag = view.getTag(holderTagKey);
      boolean consumed = false;
      if (tag instanceof RecyclerView.ViewHolder) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) tag;
        if (itemLongClickListener != null) {
          int layoutPosition = holder.getLayoutPosition();
          if (layoutPosition == RecyclerView.NO_POSITION) {
            return false;
          }
          // Only the adapter listener's answer decides whether the press is consumed; the holder's
          // own return value is ignored.
          consumed = itemLongClickListener.onItemLongClick(holder.itemView,
              toDataPosition(layoutPosition));
          if (holder instanceof com.selrovel.core.recycleView.OnItemLongClickListener) {
            ((com.selrovel.core.recycleView.OnItemLongClickListener) holder)
                .onItemLongClick(holder.itemView, toDataPosition(layoutPosition));
          }
        }
      }
      return consumed;
    }
  };

  protected HeaderFooterAdapter() {
  }

  protected final void attachListeners(RecyclerView.ViewHolder holder) {
    // A listener is set only if it is registered at bind time, so rows bound earlier get it on
    // their next bind. The tag is always rewritten, so a recycled view points to its current
    // holder.
    if (holder != null && holder.itemView != null) {
      if (itemClickListener != null) {
        holder.itemView.setOnClickListener(clickListener);
      }
      if (itemLongClickListener != null) {
        holder.itemView.setOnLongClickListener(longClickListener);
      }
      holder.itemView.setTag(holderTagKey, holder);
    }
  }

  /**
   * addHeaderView
   *
   * @param view 头部view
   */
  public final void addHeaderView(View view) {
    // Keys start at -19999 and grow with the header count; a pinned header's -20000 sorts before
    // them, so it comes first. Example: a pinned header followed by two headers gives the keys
    // -20000, -19998 and -19997.
    headers.put(headers.size() - 19999, view);
    // Every later position moves down by one.
    notifyDataSetChanged();
  }

  /**
   * 设置 item的点击事件
   */
  public final void setOnItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * 增加头部（固定key）
   *
   * @param view 头部view
   */
  public final void addPinnedHeaderView(View view) {
    // This key is fixed, so a second call replaces the pinned header; no change notification is
    // sent.
    headers.put(-20000, view);
  }

  /**
   * 增加尾部
   *
   * @param view 尾部view
   */
  public final void addFooterView(View view) {
    // There is a single footer slot, so another call replaces it; its key sorts after the empty
    // view's -40001, and no notification is sent.
    footers.put(-20001, view);
  }

  /**
   * 获得头部Number
   */
  public final int getHeaderCount() {
    return headers.size();
  }

  /**
   * 获得尾部Number
   */
  public final int getFooterCount() {
    // The empty view counts as a footer, except when a real footer is also present. In that case
    // only one slot is counted, and since -40001 sorts first, keyAt(0) shows the empty view there
    // instead of the footer.
    return footers.get(EMPTY_VIEW) != null && footers.get(-20001) != null ? footers.size() - 1
        : footers.size();
  }

  /**
   * 是否是空布局
   */
  protected boolean isEmpty() {
    return innerAdapter == null || innerAdapter.getItemCount() == 0;
  }

  private boolean isHeaderPosition(int position) {
    return position < getHeaderCount();
  }

  private boolean isFooterPosition(int position) {
    // getItemCount is evaluated first, so the empty view is added or removed before the footer
    // count is read.
    return position >= getItemCount() - getFooterCount() && position < getItemCount();
  }

  /**
   * 是否是头部或尾部位置
   */
  @Override
  public final boolean isFixedPosition(int position) {
    return isHeaderPosition(position) || isFooterPosition(position);
  }

  /**
   * 获取data的position，就是在坐标从头部开始
   */
  @Override
  public final int toDataPosition(int position) {
    // Example: with 2 headers, adapter position 5 maps to data index 3; header positions give
    // negative results.
    return position - getHeaderCount();
  }

  /**
   * 空布局在尾部中的key
   */
  private static final int EMPTY_VIEW = -40001;

  @Override
  @CallSuper
  public int getItemCount() {
    int count;
    // The empty view sits in the footer map only while the list is empty and is removed otherwise,
    // so counting also updates the footers.
    if (isEmpty()) {
      if (emptyView != null) {
        footers.put(EMPTY_VIEW, emptyView);
      }
      count = getHeaderCount() + getFooterCount();
    } else {
      footers.remove(EMPTY_VIEW);
      if (innerAdapter != null) {
        count = getHeaderCount() + getFooterCount() + innerAdapter.getItemCount();
      } else {
        count = getHeaderCount() + getFooterCount();
      }
    }
    return count;
  }

  @Override
  public long getItemId(int position) {
    // Header and footer ids are their map keys, located the same way as in getItemViewType.
    return isHeaderPosition(position) ? headers.keyAt(position)
        : isFooterPosition(position) ? footers.keyAt(getFooterCount() - (getItemCount() - position))
            : innerAdapter != null ? innerAdapter.getItemId(position)
                : super.getItemId(position);
  }

  @CallSuper
  @Override
  public int getItemViewType(int position) {
    // A footer's index counts from the start of the trailing block: with 6 rows and 1 footer,
    // position 5 gives keyAt(1 - (6 - 5)) = keyAt(0). A data row with no inner adapter reports 0.
    return isHeaderPosition(position) ? headers.keyAt(position) : isFooterPosition(position) ?
        footers.keyAt(getFooterCount() - (getItemCount() - position))
        : innerAdapter != null ? innerAdapter.getItemViewType(toDataPosition(position))
            : 0;
  }

  @CallSuper
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    if (innerAdapter != null) {
      innerAdapter.onAttachedToRecyclerView(recyclerView);
    }
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // The span count is read once at attach time, and the layout manager's previous lookup is kept
    // as the delegate.
    if (layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
      gridManager.setSpanSizeLookup(new SpanSizeLookupWrapper(gridManager.getSpanCount(),
          ((GridLayoutManager) layoutManager).getSpanSizeLookup()));
    }
  }

  @CallSuper
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Fixed rows are created around their views already, so nothing is bound to them.
    if (isFixedPosition(position)) {
      return;
    }
    attachListeners(holder);
    if (innerAdapter != null) {
      //noinspection unchecked
      innerAdapter.onBindViewHolder(holder, toDataPosition(position));
    }
  }

  @CallSuper
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // A view type equal to a header or footer key always builds a FixedViewHolder around that
    // stored view. Other types go to the inner adapter, or give null when there is none.
    View headerView = headers.get(viewType);
    if (headerView != null) {
      return new FixedViewHolder(headers.get(viewType));
    }
    View footerView = footers.get(viewType);
    if (footerView != null) {
      return new FixedViewHolder(footers.get(viewType));
    }
    return innerAdapter != null ? innerAdapter.onCreateViewHolder(parent, viewType) : null;
  }

  private static final class FixedViewHolder extends RecyclerView.ViewHolder {

    public FixedViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    if (innerAdapter != null) {
      innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }
  }

  @Override
  public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
    // When an inner adapter exists, its answer alone decides.
    return innerAdapter != null ? innerAdapter.onFailedToRecycleView(holder)
        : super.onFailedToRecycleView(holder);
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    if (innerAdapter != null) {
      innerAdapter.onViewAttachedToWindow(holder);
    }
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    if (innerAdapter != null) {
      innerAdapter.onViewDetachedFromWindow(holder);
    }
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    if (innerAdapter != null) {
      innerAdapter.onViewRecycled(holder);
    }
  }

  @Override
  public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
    // Observers and the stable-id flag are mirrored onto the inner adapter, so its notifications
    // reach the same observers.
    super.registerAdapterDataObserver(observer);
    if (innerAdapter != null) {
      innerAdapter.registerAdapterDataObserver(observer);
    }
  }

  @Override
  public void setHasStableIds(boolean hasStableIds) {
    super.setHasStableIds(hasStableIds);
    if (innerAdapter != null) {
      innerAdapter.setHasStableIds(hasStableIds);
    }
  }

  @Override
  public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
    super.unregisterAdapterDataObserver(observer);
    if (innerAdapter != null) {
      innerAdapter.unregisterAdapterDataObserver(observer);
    }
  }

}
