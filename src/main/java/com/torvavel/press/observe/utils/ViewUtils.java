/*
 * Builds a two-state colour list for views from plain colour ints.
 */
package com.torvavel.press.observe.utils;

import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;

public final class ViewUtils {

    /**
     * @return the first colour, and the second while the view is disabled
     */
    public static ColorStateList createColorStateList(@ColorInt int normalColor, @ColorInt int disabledColor) {
        // ColorStateList takes the first state set that matches, so the disabled entry must come
        // first; the empty set then matches every other state, enabled included.
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{disabledColor, normalColor});
    }
}
