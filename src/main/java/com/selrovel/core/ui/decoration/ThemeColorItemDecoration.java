/*
 * Base decoration that holds either a fixed colour or a theme attribute id. getColor resolves the
 * attribute against the given context's theme on each call and stores the result. If resolution is
 * impossible or does not yield a colour, it returns the last stored colour. dpToPx converts using
 * the system display metrics.
 */
package com.selrovel.core.ui.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

/*
 * 描述:设置主题颜色属性的基类
 */
public abstract class ThemeColorItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One TypedValue is shared by every instance and reused by each getColor call.
     */
    private final static TypedValue typedValue = new TypedValue();
    /**
     * -1 marks "no attribute"; getColor then returns the fixed colour.
     */
    private int themeAttr = -1;
    protected int color = 0;

    protected ThemeColorItemDecoration(@AttrRes @ColorInt int attrOrColor, boolean isAttr) {
        if (isAttr)
            themeAttr = attrOrColor;
        else
            this.color = attrOrColor;
    }

    protected int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 3.6px becomes 4.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    public int getColor(Context context) {
        if (context == null || themeAttr == -1 || context.getTheme() == null)
            return color;
        context.getTheme().resolveAttribute(themeAttr, typedValue, true);
        // These labels cover all four colour integer types, since the first and last bounds equal
        // the ARGB8 and RGB4 constants. Any other type keeps the earlier colour, which is 0 if
        // nothing was resolved before.
        switch (typedValue.type) {
            case TypedValue.TYPE_FIRST_COLOR_INT:
            case TypedValue.TYPE_INT_COLOR_ARGB4:
            case TypedValue.TYPE_LAST_COLOR_INT:
            case TypedValue.TYPE_INT_COLOR_RGB8:
                color = typedValue.data;
                break;
        }
        return color;
    }
}
