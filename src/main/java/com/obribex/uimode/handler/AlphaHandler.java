/*
 * Sets a view's alpha from a float resource of type dimen or string, or from a theme attr. apply
 * validates the view and attribute with isValidMode and reads direct resources itself. attr types
 * go to applyAttr, which resolves them through the view's theme into the shared TYPED_VALUE.
 */
package com.obribex.uimode.handler;

import static android.util.TypedValue.TYPE_FLOAT;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * 控件透明度，范围 0~1.0。支持属性和字面值。 设置范围  [0, 1].
 *
 */
public final class AlphaHandler extends ViewAttrHandler {

    @Override
    protected boolean applyAttr(View view, ResourceAttr attr) {
        // resolveThemeAttr fills TYPED_VALUE, so the type check must come after it in this same
        // condition. A non-float result falls through to the base, which returns false.
        if (hasTheme(view) && resolveThemeAttr(view, attr.getResId())
                && TYPED_VALUE.type == TYPE_FLOAT) {
            view.setAlpha(TYPED_VALUE.getFloat());
            return true;
        }
        return super.applyAttr(view, attr);
    }

    @Override
    public boolean isSupportType(String resourceType) {
        if (!TextUtils.isEmpty(resourceType)) {
            switch (resourceType) {
                case "string":
                case "dimen":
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
                case "dimen":
                case "string":
                    // -1 marks that no float was read. It fails the range test below, so a missing
                    // or non-float resource leaves alpha unchanged.
                    float value = -1f;
                    try {
                        view.getResources().getValue(attr.getResId(), TYPED_VALUE, true);
                        if (TYPED_VALUE.type == TYPE_FLOAT) {
                            value = TYPED_VALUE.getFloat();
                        }
                    } catch (Resources.NotFoundException ignore) {
                    }
                    // Values outside [0, 1], such as 1.5, are ignored, yet apply still returns
                    // true.
                    if (value >= 0 && value <= 1f) {
                        view.setAlpha(value);
                    }
                    return true;

                case "attr":
                    return applyAttr(view, attr);
            }
        }

        return false;
    }
}
