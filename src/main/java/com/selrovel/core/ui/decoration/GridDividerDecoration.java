/*
 * RecyclerView decoration for GridLayoutManager that reserves gaps around items in getItemOffsets
 * and paints those same gaps in onDraw. Both methods work out an item's insets from its span
 * index, its span size and the summed span sizes of earlier items in its row, so the painted
 * strips cover the reserved space exactly. With a PositionMapper adapter, fixed positions get no
 * border and other positions are mapped to data positions, which decide whether the item counts as
 * first-row. includeEdge chooses between borders on the outer edges too and gaps only between
 * items.
 */
package com.selrovel.core.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrovel.core.recycleView.adapter.PositionMapper;

public class GridDividerDecoration extends ThemeColorItemDecoration {
    /**
     * Stays 0 (no gaps) unless a positive dp size is given; otherwise it holds pixels.
     */
    private float dividerSize = 0.0f;
    /**
     * Left null when neither an attribute nor a non-zero colour is given; onDraw then draws
     * nothing, while the offsets are still applied.
     */
    private Paint paint;
    private boolean includeEdge;

    public GridDividerDecoration(float dividerSize) {
        this(dividerSize, 0, false);
    }

    public GridDividerDecoration(float dividerSize, @AttrRes @ColorInt int attrOrColor, boolean isAttr) {
        this(dividerSize, attrOrColor, false, isAttr);
    }

    public GridDividerDecoration(float dividerSize, @AttrRes @ColorInt int attrOrColor, boolean includeEdge, boolean isAttr) {
        super(attrOrColor, isAttr);
        if (isAttr || attrOrColor != 0) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (dividerSize > 0.0f) {
            // Converted once, so both methods work in pixels.
            this.dividerSize = dpToPx(dividerSize);
        }
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Other layout managers get only the base class offsets.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager))
            return;
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION)
            return;
        int dataPosition = position;
        if (parent.getAdapter() instanceof PositionMapper) {
            PositionMapper adapter = (PositionMapper) parent.getAdapter();
            if (adapter.isFixedPosition(position)) {
                return;// 固定项不设置其边框
            } else {
                dataPosition = adapter.toDataPosition(position);
            }
        }
        int spanSize = spanSizeLookup.getSpanSize(position);
        // spanBefore is the number of spans taken by earlier items in the same row. The loop walks
        // backwards adding span sizes until it reaches the item at span index 0. Example: 3
        // columns of single-span items, item at span index 2, gives 1 + 1 = 2.
        int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
        int spanBefore = 0;
        if (spanIndex != 0) {
            int i = 0;
            do {
                i++;
                spanBefore += spanSizeLookup.getSpanSize(position - i);
            } while (spanSizeLookup.getSpanIndex(position - i, spanCount) != 0);
        }
        if (includeEdge) {// 四边都有边框
            // Each item takes an equal share of the spans, so adjacent gaps add up to dividerSize.
            // Example: 12px and 3 columns gives left/right of 12/4, 8/8 and 4/12. That makes 12px
            // outer edges and 4+8 = 12px inner gaps.
            outRect.left = Math.round(dividerSize - dividerSize * spanBefore / spanCount);
            outRect.right = Math.round((spanBefore + spanSize) * dividerSize / spanCount);
            // dataPosition equals spanIndex only in the first row when items take one span each.
            // That row alone gets a top border, while every item gets a bottom border.
            if (dataPosition == spanIndex) outRect.top = Math.round(dividerSize);
            outRect.bottom = Math.round(dividerSize);
        } else {// 中间空隙处有边框
            // Without edges, 12px and 3 columns gives left/right of 0/8, 4/4 and 8/0. Inner gaps
            // are then 8+4 = 12px and the outer sides are flush.
            outRect.left = Math.round(spanBefore * dividerSize / spanCount);
            outRect.right = Math.round(dividerSize - (spanBefore + spanSize) * dividerSize / spanCount);
            // Every row except the first gets a top gap, and no bottom is set, so the vertical
            // gaps come only from each next row's top.
            if (dataPosition != spanIndex) outRect.top = Math.round(dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // The colour is resolved on every draw, so a theme attribute follows the current theme.
        if (paint == null || parent.getAdapter() == null)
            return;
        paint.setColor(getColor(parent.getContext()));
        if (!(parent.getLayoutManager() instanceof GridLayoutManager))
            return;
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        PositionMapper adapter = null;
        if (parent.getAdapter() instanceof PositionMapper) {
            adapter = (PositionMapper) parent.getAdapter();
        }
        // Only attached children are visited; gaps of items outside the screen are not painted.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION)
                continue;
            int dataPosition = position;
            if (adapter != null) {
                if (adapter.isFixedPosition(position)) {
                    continue;// 固定布局项禁止设置边框
                } else {
                    dataPosition = adapter.toDataPosition(position);
                }
            }
            // The base rectangle includes the item's margins, so strips start outside them,
            // matching where offsets are applied.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // 基础边缘坐标
            float left = view.getLeft() - layoutParams.leftMargin;
            float top = view.getTop() - layoutParams.topMargin;
            float right = view.getRight() + layoutParams.rightMargin;
            float bottom = view.getBottom() + layoutParams.bottomMargin;
            // 扩展边缘坐标
            float leftExpand = left;
            float topExpand = top;
            float rightExpand = right;
            float bottomExpand = bottom;
            // 计算扩展坐标
            int spanSize = spanSizeLookup.getSpanSize(position);// 占用多个列
            // Same span and inset arithmetic as getItemOffsets, rounded the same way, so each
            // strip matches the reserved offset pixel for pixel.
            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            int spanBefore = 0;
            if (spanIndex != 0) {
                int i1 = 0;
                do {
                    i1++;
                    spanBefore += spanSizeLookup.getSpanSize(position - i1);
                } while (spanSizeLookup.getSpanIndex(position - i1, spanCount) != 0);
            }
            if (includeEdge) {// 四边都有边框
                leftExpand -= Math.round(dividerSize - dividerSize * spanBefore / spanCount);
                rightExpand += Math.round((spanBefore + spanSize) * dividerSize / spanCount);
                if (dataPosition == spanIndex) topExpand -= Math.round(dividerSize);
                bottomExpand += Math.round(dividerSize);
            } else {// 中间空隙处有边框
                leftExpand -= Math.round(spanBefore * dividerSize / spanCount);
                rightExpand += Math.round(dividerSize - (spanBefore + spanSize) * dividerSize / spanCount);
                if (dataPosition != spanIndex) {
                    topExpand -= Math.round(dividerSize);
                }
            }
            // 绘制四个边缘
            if (left != leftExpand)// 左边
                canvas.drawRect(leftExpand, topExpand, left, bottom, paint);
            // Strips are drawn only where an edge was expanded. Together with the left strip,
            // which runs from topExpand to bottom, each strip takes exactly one corner: left takes
            // the top-left, top the top-right, right the bottom-right and bottom the bottom-left.
            // So no strip overlaps another.
            if (top != topExpand)// 上边
                canvas.drawRect(left, topExpand, rightExpand, top, paint);
            if (right != rightExpand)// 右边
                canvas.drawRect(right, top, rightExpand, bottomExpand, paint);
            if (bottom != bottomExpand)// 下边
                canvas.drawRect(leftExpand, bottom, right, bottomExpand, paint);
        }
    }
}
