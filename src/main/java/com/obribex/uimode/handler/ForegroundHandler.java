/*
 * Sets a view's foreground from a drawable, mipmap or color resource, or from a theme attribute.
 * On API 23 (M) and above every View has setForeground. Below that only FrameLayout offers it, so
 * other views are left untouched and false is returned. attr types go to applyAttr, which branches
 * on the type the theme resolved into the shared TYPED_VALUE.
 */
package com.obribex.uimode.handler;

import static android.util.TypedValue.TYPE_INT_COLOR_ARGB4;
import static android.util.TypedValue.TYPE_INT_COLOR_ARGB8;
import static android.util.TypedValue.TYPE_INT_COLOR_RGB4;
import static android.util.TypedValue.TYPE_INT_COLOR_RGB8;
import static android.util.TypedValue.TYPE_STRING;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * View 前景。 Build.VERSION.SDK_INT >= Build.VERSION_CODES.M。
 *
 */
public final class ForegroundHandler extends ViewAttrHandler {

    @Override
    protected boolean applyAttr(View view, ResourceAttr attr) {
        // Both branches below read TYPED_VALUE, so the resolve must happen first in this
        // condition.
        if (hasTheme(view) && resolveThemeAttr(view, attr.getResId())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                switch (TYPED_VALUE.type) {
                    // A drawable reference: load the file named by resourceId.
                    case TYPE_STRING:
                        view.setForeground(ContextCompat.getDrawable(view.getContext(), TYPED_VALUE.resourceId));
                        return true;

                    // Raw colors are wrapped in a ColorDrawable because setForeground takes a
                    // Drawable.
                    case TYPE_INT_COLOR_ARGB8:
                    case TYPE_INT_COLOR_RGB8:
                    case TYPE_INT_COLOR_ARGB4:
                    case TYPE_INT_COLOR_RGB4:
                        view.setForeground(new ColorDrawable(TYPED_VALUE.data));
                        return true;
                }
            } else {
                // 低版本只有 FrameLayout 支持前景
                if (view instanceof FrameLayout) {
                    // Same split by type as above, but through FrameLayout's own setter.
                    switch (TYPED_VALUE.type) {
                        case TYPE_STRING:
                            ((FrameLayout) view).setForeground(ContextCompat.getDrawable(view.getContext(), TYPED_VALUE.resourceId));
                            return true;

                        case TYPE_INT_COLOR_ARGB8:
                        case TYPE_INT_COLOR_RGB8:
                        case TYPE_INT_COLOR_ARGB4:
                        case TYPE_INT_COLOR_RGB4:
                            ((FrameLayout) view).setForeground(new ColorDrawable(TYPED_VALUE.data));
                            return true;
                    }
                }
            }
        }
        // Reached with no theme, an unresolved attribute, a type that is neither drawable nor
        // color, or a non-FrameLayout view before M. The base returns false.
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
                case "color":
                    // Color ids are loaded as drawables here, so no ColorDrawable wrapper is
                    // needed on this path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        view.setForeground(ContextCompat.getDrawable(view.getContext(), attr.getResId()));
                        return true;
                    }
                    if (view instanceof FrameLayout) {
                        ((FrameLayout) view).setForeground(ContextCompat.getDrawable(view.getContext(), attr.getResId()));
                        return true;
                    }
                    // Leaves the switch for the final false, for example a drawable resource on a
                    // plain TextView before M.
                    break;
                case "attr":
                    return applyAttr(view, attr);
            }
        }
        return false;
    }

}
