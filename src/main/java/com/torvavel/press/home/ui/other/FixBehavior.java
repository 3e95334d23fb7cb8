/*
 * Moves a view in a CoordinatorLayout so it follows an AppBarLayout as the bar scrolls, stopping
 * at toolbar height. It also stores the bar's scrolled fraction as the parent's tag, where other
 * behaviors can read it.
 */
package com.torvavel.press.home.ui.other;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.torvavel.press.home.R;

public class FixBehavior extends CoordinatorLayout.Behavior<View> {

    private final float toolbarSize;

    public FixBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbarSize = context.getResources().getDimensionPixelSize(R.dimen.sl_toolbar_size);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        final float currentScroll = Math.abs(dependency.getY());
        // With a scroll range of 0, the float division gives NaN or infinity instead of throwing.
        final float percentage = currentScroll / (float) totalScrollRange;

        parent.setTag(percentage);

        // The translation works out to max(range + y, toolbarSize). With toolbar 56 and range 200,
        // y = -140 gives 60, while y = -150 would give 50, so the view pins at 56.
        if (toolbarSize - dependency.getY() >= totalScrollRange) {
            child.setTranslationY(toolbarSize);
        } else {
            applyTranslation(child, totalScrollRange, dependency.getY());
        }

        return super.onDependentViewChanged(parent, child, dependency);
    }

    private void applyTranslation(View target, final int scrollDistance, float dependencyY) {
        final float toolbarYDelta = scrollDistance + dependencyY;
        target.setTranslationY(toolbarYDelta);
    }
}
