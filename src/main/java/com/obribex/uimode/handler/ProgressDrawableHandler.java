/*
 * Replaces the progress drawable of a ProgressBar, including subclasses such as SeekBar, from a
 * resource or a theme attribute. apply accepts only ProgressBar views and loads direct ids as
 * drawables. attr types go to applyAttr, which resolves the theme attribute and accepts only a
 * drawable reference.
 */
package com.obribex.uimode.handler;

import static android.util.TypedValue.TYPE_STRING;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * ProgressBar/SeekBar Progress Drawable。
 *
 */
public final class ProgressDrawableHandler extends ViewAttrHandler {

    @Override
    protected boolean applyAttr(View view, ResourceAttr attr) {
        // A resolved raw color fails the TYPE_STRING check and falls through to the base's false.
        if (hasTheme(view) && resolveThemeAttr(view, attr.getResId())
                && TYPED_VALUE.type == TYPE_STRING) {
            ((ProgressBar) view).setProgressDrawable(ContextCompat.getDrawable(view.getContext(), TYPED_VALUE.resourceId));
            return true;
        }
        return super.applyAttr(view, attr);
    }

    @Override
    public boolean isSupportType(String resourceType) {
        if (!TextUtils.isEmpty(resourceType)) {
            switch (resourceType) {
                case "drawable":
                case "mipmap":
                case "color":
                case "attr":
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean apply(View view, ResourceAttr attr) {
        // The instanceof test is what makes the cast in applyAttr hold when applyAttr is reached
        // from here.
        if (isValidMode(view, attr) && view instanceof ProgressBar) {
            switch (attr.getResType()) {
                // A color id is also loaded as a drawable by ContextCompat.
                case "drawable":
                case "mipmap":
                case "color":
                    ((ProgressBar) view).setProgressDrawable(ContextCompat.getDrawable(view.getContext(), attr.getResId()));
                    return true;
                case "attr":
                    return applyAttr(view, attr);
            }
        }
        return false;
    }
}
