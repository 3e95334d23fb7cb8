/*
 * A ProgressBar that always spins without showing progress, whether it is built in code or
 * inflated from a layout.
 */
package com.torvavel.press.biz.core.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading animation: an indeterminate spinner.
 */
public class LoadAnimView extends ProgressBar {

    public LoadAnimView(Context context) {
        super(context);
        // Both constructors switch to indeterminate mode, so the view spins the same way however
        // it was created.
        setIndeterminate(true);
    }

    public LoadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
