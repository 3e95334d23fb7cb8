/*
 * Sets the left compound drawable, passing null for the other three sides so setCompoundDrawables
 * keeps them as they are.
 */
package com.obribex.uimode.handler;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * TextView left Drawable.
 *
 */
public final class TextViewLeftDrawableHandler extends TextViewDrawableHandler {

    @Override
    protected void setCompoundDrawable(TextView view, Drawable drawable) {
        setCompoundDrawables(view, drawable, null, null, null);
    }
}
