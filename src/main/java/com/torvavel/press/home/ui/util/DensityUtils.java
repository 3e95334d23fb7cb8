/*
 * Converts density-independent pixels to pixels: 2 dp at density 3.0 gives 6.0.
 */
package com.torvavel.press.home.ui.util;

import android.content.Context;

/**
 * 像素工具
 */

public class DensityUtils {

    public static float dpToPx(final int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
