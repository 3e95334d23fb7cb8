/*
 * Bit flags naming the shadow sides, meant to be combined with bitwise OR. ALL is 1 + 16 + 256 +
 * 4096 = 4369. SOURCE retention means the annotation only guides lint and is absent at run time.
 */
package com.torvavel.press.launcher.widget.xshadow.config;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(flag = true, value = {
        XShadowSide.LEFT,
        XShadowSide.RIGHT,
        XShadowSide.TOP,
        XShadowSide.BOTTOM,
        XShadowSide.ALL,
})
public @interface XShadowSide {
    int LEFT = 1;
    int RIGHT = 1 << 8;
    int TOP = 1 << 4;
    int BOTTOM = 1 << 12;
    int ALL = LEFT | RIGHT | TOP | BOTTOM;
}
