/*
 * Replaces a view's background with a drawable, mipmap or color resource, or with whatever a theme
 * attribute resolves to. Direct ids go through setBackgroundRes, which loads a drawable and
 * carries over the old background's level. attr types go through applyAttr, which asks the theme
 * and then chooses between a drawable reference and a raw color.
 */
package com.obribex.uimode.handler;

import static android.util.TypedValue.TYPE_INT_COLOR_ARGB4;
import static android.util.TypedValue.TYPE_INT_COLOR_ARGB8;
import static android.util.TypedValue.TYPE_INT_COLOR_RGB4;
import static android.util.TypedValue.TYPE_INT_COLOR_RGB8;
import static android.util.TypedValue.TYPE_STRING;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * View 背景
 *
 */
public final class BackgroundHandler extends ViewAttrHandler {


    /**
     * Loading through ContextCompat lets a color resource id be turned into a drawable too, so all
     * three direct types share this path.
     */
    private void setBackgroundRes(View view, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        Drawable old = view.getBackground();
        // Copying the level keeps a level-driven drawable showing the same state after the swap.
        if (old != null && drawable != null) {
            drawable.setLevel(old.getLevel());
        }

        // setBackground exists only from API 16 (JELLY_BEAN), so older platforms use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    @Override
    protected boolean applyAttr(View view, ResourceAttr attr) {
        if (hasTheme(view)) {
            // This calls the theme directly rather than resolveThemeAttr, but it fills the same
            // shared TYPED_VALUE that the switch reads.
            if (obtainTheme(view).resolveAttribute(attr.getResId(), TYPED_VALUE, true)) {
                switch (TYPED_VALUE.type) {
                    // A reference to a drawable file resolves to TYPE_STRING, and resourceId names
                    // that file.
                    case TYPE_STRING:
                        setBackgroundRes(view, TYPED_VALUE.resourceId);
                        return true;

                    // All four color encodings carry the ARGB value in data, which is applied as a
                    // plain color.
                    case TYPE_INT_COLOR_ARGB8:
                    case TYPE_INT_COLOR_RGB8:
                    case TYPE_INT_COLOR_ARGB4:
                    case TYPE_INT_COLOR_RGB4:
                        view.setBackgroundColor(TYPED_VALUE.data);
                        return true;
                }
            }
        }
        // Reached with no theme, an unresolved attribute or any other type. The base returns
        // false.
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

        if (isValidMode(view, attr)) {
            switch (attr.getResType()) {
                case "drawable":
                case "mipmap":
                // Color ids are also loaded as drawables here, rather than going through
                // setBackgroundColor.
                case "color":
                    setBackgroundRes(view, attr.getResId());
                    return true;
                case "attr":
                    return applyAttr(view, attr);
            }
        }
        return false;
    }
}
