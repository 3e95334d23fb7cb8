/*
 * Holds how a shadowed background should look: corner radius, shadow color, shadow radius, which
 * sides carry a shadow, and shadow width. Each setter stores its value without checks and returns
 * the same object, so calls can be chained. Implementing Serializable lets the whole set be passed
 * as one serialized value.
 */
package com.torvavel.press.launcher.widget.xshadow.config;

import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;

import java.io.Serializable;

@SuppressWarnings("unused")
public class XShadowProperty implements Serializable {
    /** 背景圆角度 */
    @FloatRange(from = 0)
    private float cornerRadius;
    /** 阴影颜色 */
    @ColorInt
    private int shadowColor;
    /**
     * The 0 to 1 range is only a lint hint; setShadowRadius takes a plain float, so nothing at run
     * time keeps the stored value in range.
     */
    @FloatRange(from = 0, to = 1)
    private float shadowRadius;
    /** 阴影位置 */
    @XShadowSide
    private int shadowSide;
    /** 阴影宽度 */
    @FloatRange(from = 0)
    private float shadowWidth;

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowSide() {
        return shadowSide;
    }

    public float getShadowWidth() {
        return shadowWidth;
    }

    public XShadowProperty setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public XShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public XShadowProperty setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    /**
     * Expects XShadowSide flags combined with bitwise OR, such as LEFT | TOP = 1 | 16 = 17. The
     * plain int parameter means any value is stored as given.
     */
    public XShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }

    public XShadowProperty setShadowWidth(float shadowWidth) {
        this.shadowWidth = shadowWidth;
        return this;
    }
}
