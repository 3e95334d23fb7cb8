/*
 * Adds vertical gaps between RecyclerView items: the first headerCount adapter positions get a gap
 * above them, and every item gets the same gap below it.
 */
package com.torvavel.press.report.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrovel.core.utils.AppContextHolder;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int headerCount;

    public SpacingItemDecoration(int headerCount) {
        this.headerCount = headerCount;
        this.spacing = AppContextHolder.dp2px(30.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With headerCount 1, position 0 gets top and bottom spacing, while position 1 and later
        // get bottom spacing only.
        if (parent.getChildAdapterPosition(view) < headerCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
