/*
 * Fades a view with scrolling by setting its alpha from the scroll fraction that FixBehavior
 * stores as the CoordinatorLayout's tag. It reacts to changes of a RecyclerView sibling.
 */
package com.torvavel.press.home.ui.other;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SampleTitleBehavior extends CoordinatorLayout.Behavior<View> {

    private float initialOffset;

    public SampleTitleBehavior() {
    }

    public SampleTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        if (initialOffset == 0) {
            initialOffset = dependency.getY() - child.getHeight();
        }

        // Alpha is twice the fraction, so 0.25 scrolled gives 0.5. The tag must already hold a
        // Float, because a null tag throws on unboxing.
        child.setAlpha((Float) parent.getTag() * 2.0F);

        return true;
    }
}
