/*
 * Shared base for handlers that change one side of a TextView's compound drawables from a resource
 * or a theme attribute. apply and applyAttr both load a Drawable and pass it to the subclass's
 * setCompoundDrawable, which picks the side and calls setCompoundDrawables. That helper merges the
 * new drawable into the four current ones, so only the chosen side changes.
 */
package com.obribex.uimode.handler;

import static android.util.TypedValue.TYPE_STRING;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * TextView Compound Drawable.
 * <p>
 * <ol>
 * Sub class can override:
 * <li>{@link #setCompoundDrawable(TextView, Drawable)}</li>
 * </ol>
 *
 */
public abstract class TextViewDrawableHandler extends ViewAttrHandler {

    /**
     * 设置上下左右 drawable。
     *
     * @param view   控件
     * @param drawable  图片
     */
    protected abstract void setCompoundDrawable(TextView view, Drawable drawable);

    /**
     * A null argument means keep the current drawable on that side, so a null loaded drawable
     * leaves the side unchanged. getCompoundDrawables returns left, top, right and bottom at
     * indices 0 to 3.
     */
    protected void setCompoundDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // 取旧规则
        Drawable[] old = view.getCompoundDrawables();

        // The intrinsic-bounds setter sizes every drawable to its own width and height, including
        // the ones kept.
        view.setCompoundDrawablesWithIntrinsicBounds(left == null ? old[0] : left,
                top == null ? old[1] : top,
                right == null ? old[2] : right,
                bottom == null ? old[3] : bottom);

    }

    @Override
    protected boolean applyAttr(View view, ResourceAttr attr) {
        // Only a drawable reference is used. A resolved color falls through to the base, which
        // returns false.
        if (hasTheme(view) && resolveThemeAttr(view, attr.getResId())
                && TYPED_VALUE.type == TYPE_STRING) {
            setCompoundDrawable((TextView) view, ContextCompat.getDrawable(view.getContext(), TYPED_VALUE.resourceId));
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
        // The instanceof test guards the TextView casts here and in applyAttr when applyAttr is
        // reached from this call.
        if (isValidMode(view, attr) && view instanceof TextView) {
            switch (attr.getResType()) {
                case "drawable":
                case "mipmap":
                case "color":
                    setCompoundDrawable((TextView) view, ContextCompat.getDrawable(view.getContext(), attr.getResId()));
                    return true;

                case "attr":
                    return applyAttr(view, attr);
            }
        }
        return false;
    }
}
