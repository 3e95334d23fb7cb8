/*
 * Frame layout that draws a soft shadow around its content as its background. The constructor
 * reads colour, blur radius, corner radius, shadow width and sides from XML attributes, falling
 * back to resource defaults. It passes them to setProperty, which installs a ShadowDrawable and
 * pads the layout by the shadow width on each shadowed side. setProperty can also be called from
 * code to restyle an existing view.
 */
package com.torvavel.press.launcher.widget.xshadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torvavel.press.launcher.R;
import com.torvavel.press.launcher.widget.xshadow.drawable.ShadowDrawable;
import com.torvavel.press.launcher.widget.xshadow.config.XShadowProperty;

/**
 * 纯代码阴影
 * 可支持圆角
 * 可配置参数和阴影边缘
 */
public class XShadow extends FrameLayout {

    public XShadow(@NonNull Context context) {
        this(context, null);
    }

    public XShadow(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors funnel into the three-argument one, so attribute reading
        // happens in one place.
        this(context, attrs, -1);
    }

    public XShadow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        XShadowProperty property = new XShadowProperty();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XShadow, 0, 0);

        // With no attribute array, the view gets no shadow background and no padding.
        if (typedArray == null) {
            return;
        }

        try {
            //阴影色
            property.setShadowColor(typedArray.getColor(R.styleable.XShadow_shadow_color, getResources().getColor(R.color.shadow_color)));
            //阴影半径
            property.setShadowRadius(typedArray.getDimension(R.styleable.XShadow_shadow_radius, getResources().getDimension(R.dimen.shadow_radius)));
            //阴影圆角
            property.setCornerRadius(typedArray.getDimension(R.styleable.XShadow_corner_radius, getResources().getDimension(R.dimen.corner_radius)));
            //阴影宽度
            property.setShadowWidth(typedArray.getDimension(R.styleable.XShadow_shadow_width, getResources().getDimension(R.dimen.shadow_width)));
            //阴影边
            property.setShadowSide(typedArray.getInteger(R.styleable.XShadow_shadow_side, 4369));

        } finally {
            // Recycling in finally returns the array even if one of the getters throws.
            typedArray.recycle();
        }

        setProperty(property);
    }

    public void setProperty(XShadowProperty property) {
        setBackground(new ShadowDrawable(property));
        // Software rendering is set because the drawable relies on a Paint shadow layer and a
        // PorterDuff transfer mode.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The child sits inside the shadow drawn on the given sides.
        int width = (int) property.getShadowWidth();
        int side = property.getShadowSide();
        setPadding((side & 0x1) != 0 ? width : 0, (side & 0x10) != 0 ? width : 0,
                (side & 0x100) != 0 ? width : 0, (side & 0x1000) != 0 ? width : 0);
    }
}
