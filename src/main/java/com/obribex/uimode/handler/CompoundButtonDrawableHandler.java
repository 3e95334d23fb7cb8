/*
 * Swaps the button drawable of a CompoundButton for a resource or for a drawable resolved from the
 * theme. apply accepts only CompoundButton views and sets direct resources by id. attr types go to
 * applyAttr, which resolves the theme attribute, loads the drawable and keeps the old drawable's
 * level.
 */
package com.obribex.uimode.handler;

import static android.util.TypedValue.TYPE_STRING;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * 设置 CompoundButton 的 Button 图片
 *
 */
public final class CompoundButtonDrawableHandler extends ViewAttrHandler {

    @Override
    protected boolean applyAttr(View view, ResourceAttr attr) {
        // Only a drawable reference (TYPE_STRING) is handled. A resolved color falls through to
        // the base and returns false.
        if (hasTheme(view) && resolveThemeAttr(view, attr.getResId())
                && TYPED_VALUE.type == TYPE_STRING) {
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), TYPED_VALUE.resourceId);
            // If loading yields null, the swap is skipped and the base's false result is returned.
            if (drawable != null) {
                // The level is carried over from the current button drawable.
                Drawable old = CompoundButtonCompat.getButtonDrawable((CompoundButton) view);
                if (old != null) {
                    drawable.setLevel(old.getLevel());
                }
                ((CompoundButton) view).setButtonDrawable(drawable);
                return true;
            }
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

        // The instanceof test is what makes the CompoundButton casts in applyAttr hold when
        // applyAttr is reached from here.
        if (isValidMode(view, attr) && view instanceof CompoundButton) {
            switch (attr.getResType()) {
                // The id-based setter loads the resource itself, so no level is carried over on
                // this path.
                case "drawable":
                case "mipmap":
                case "color":
                    ((CompoundButton) view).setButtonDrawable(attr.getResId());
                    return true;
                case "attr":
                    return applyAttr(view, attr);
            }
        }
        return false;
    }
}
