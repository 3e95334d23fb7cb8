/*
 * Sets a support Toolbar's navigation icon from a resource id or from a theme attribute that
 * resolves to a drawable reference. apply accepts only Toolbar views and passes ids straight to
 * setNavigationIcon. attr types go to applyAttr, which resolves the theme and uses the resolved
 * resourceId.
 */
package com.obribex.uimode.handler;

import static android.util.TypedValue.TYPE_STRING;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * Toolbar NavigationIcon Drawable.
 *
 */
public class ToolbarNavigationIconHandler extends ViewAttrHandler {

    @Override
    protected boolean applyAttr(View view, ResourceAttr attr) {
        // A resolved color is not TYPE_STRING and falls through to the base's false.
        if (hasTheme(view) && resolveThemeAttr(view, attr.getResId())
                && TYPED_VALUE.type == TYPE_STRING) {
            ((Toolbar) view).setNavigationIcon(TYPED_VALUE.resourceId);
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
        // This test guards the Toolbar cast in applyAttr when applyAttr is reached from here.
        if (isValidMode(view, attr) && view instanceof Toolbar) {
            switch (attr.getResType()) {
                case "drawable":
                case "mipmap":
                case "color":
                    ((Toolbar) view).setNavigationIcon(attr.getResId());
                    return true;

                case "attr":
                    return applyAttr(view, attr);
            }
        }
        return false;
    }
}
