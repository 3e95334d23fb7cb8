/*
 * Sets the bottom compound drawable, passing null for the other three sides so
 * setCompoundDrawables keeps them as they are.
 */
package com.obribex.uimode.handler;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * TextView bottom Drawable.
 *
 */
public final class TextViewBottomDrawableHandler extends TextViewDrawableHandler {

    @Override
    protected void setCompoundDrawable(TextView view, Drawable drawable) {
        setCompoundDrawables(view, null, null, null, drawable);
    }
}
