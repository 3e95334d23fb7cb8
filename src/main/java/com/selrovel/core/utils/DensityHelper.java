/*
 * Derives a density from the shorter screen side in pixels so that this side always measures 360
 * dp. The static value is computed once in init from the given context, while fromContext
 * recomputes it for any Resources and returns it as a scale factor.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The density that screens use in place of the system's where the system's would not fit (a big
 * font, or a device that misreports): the screen width spread over a design width of 360 dp.
 */
public final class DensityHelper {

    private static final float DESIGN_WIDTH_DP = 360f;
    /**
     * Stays at 160 until init runs.
     */
    private static int densityDpi = DisplayMetrics.DENSITY_DEFAULT;

    private final float density;

    private DensityHelper(float density) {
        this.density = density;
    }

    public static void init(Context context) {
        densityDpi = computeDensityDpi(context.getResources());
    }

    public static int getDensityDpi() {
        return densityDpi;
    }

    public static DensityHelper fromContext(Context context, Resources resources) {
        return new DensityHelper(computeDensityDpi(resources) / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public float getDensity() {
        return density;
    }

    private static int computeDensityDpi(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Using the shorter side gives the same result in portrait and landscape.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        // For a short side of 1080 px: 1080 / 360 * 160 = 480 dpi, and fromContext then gives 480
        // / 160 = 3.0.
        return Math.round(width / DESIGN_WIDTH_DP * DisplayMetrics.DENSITY_DEFAULT);
    }
}
