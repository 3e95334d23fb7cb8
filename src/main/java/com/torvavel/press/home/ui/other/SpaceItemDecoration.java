/*
 * Adds left spacing to grid items according to their column, using spanCount columns.
 */
package com.torvavel.press.home.ui.other;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 由一定比例计算item之间的左右间隔
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public SpaceItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildLayoutPosition(view);
        // With spanCount 3 and spacing 20, columns 0, 1 and 2 get left offsets 0, 10 and 20. With
        // spanCount 2 only column 1 gets an offset, and spanCount 0 throws ArithmeticException.
        if (parent.getChildLayoutPosition(view) % spanCount == 1) {
            outRect.left = spacing / 2;
        } else if (parent.getChildLayoutPosition(view) % spanCount == 2) {
            outRect.left = spacing;
        }
    }
}
