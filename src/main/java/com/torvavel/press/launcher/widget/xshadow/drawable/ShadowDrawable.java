/*
 * Background drawable that paints the shadow of a rounded rectangle. onBoundsChange builds the
 * rectangle by insetting the bounds by the shadow width on each side flagged in the property. draw
 * paints a white rounded rectangle with a Paint shadow layer, then paints it again with SRC_OUT to
 * clear the rectangle's interior, so what stays visible lies around it. Corner radius is read from
 * the property on every draw, while colour and blur radius are fixed into the paint in the
 * constructor.
 */
package com.torvavel.press.launcher.widget.xshadow.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.torvavel.press.launcher.widget.xshadow.config.XShadowProperty;

public class ShadowDrawable extends Drawable {

    private XShadowProperty property;

    private Paint paint;

    /**
     * Copy of the last non-empty bounds; shadowRect is built from their width and height measured
     * from the origin.
     */
    private RectF boundsRect;

    private RectF shadowRect;

    public ShadowDrawable(XShadowProperty property) {

        boundsRect = new RectF();

        this.property = property;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // A radius of 0 would remove the shadow layer from the paint, so non-positive radii are
        // raised to 1; zero offsets spread the blur evenly on every side.
        paint.setShadowLayer(
                property.getShadowRadius() <= 0 ? 1 : property.getShadowRadius(),
                0,
                0,
                property.getShadowColor());

        // Empty until the first non-empty bounds arrive, so draw paints nothing visible before
        // then.
        shadowRect = new RectF();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // Resetting the transfer mode on each call undoes the SRC_OUT left over from the previous
        // draw.
        paint.setXfermode(null);
        canvas.drawRoundRect(shadowRect, property.getCornerRadius(), property.getCornerRadius(), paint);

        // SRC_OUT keeps source pixels only where the destination is transparent, so redrawing the
        // same shape makes its interior transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawRoundRect(shadowRect, property.getCornerRadius(), property.getCornerRadius(), paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Zero-width or zero-height bounds are ignored and the previous shadow rectangle is kept.
        if ((bounds.right - bounds.left) > 0
                && (bounds.bottom - bounds.top) > 0) {

            boundsRect.left = bounds.left;
            boundsRect.right = bounds.right;
            boundsRect.top = bounds.top;
            boundsRect.bottom = bounds.bottom;

            // Casting through int drops fractional pixels before the insets are subtracted.
            float width = (int) (boundsRect.right - boundsRect.left);
            float height = (int) (boundsRect.bottom - boundsRect.top);

            // shadow side flags: left 0x1, top 0x10, right 0x100, bottom 0x1000
            int shadowSide = property.getShadowSide();
            float delLeft = ((shadowSide & 0x1) == 0x1) ? property.getShadowWidth() : 0;
            float delRight = ((shadowSide & 0x100) == 0x100) ? property.getShadowWidth() : 0;
            float delTop = ((shadowSide & 0x10) == 0x10) ? property.getShadowWidth() : 0;
            float delBottom = ((shadowSide & 0x1000) == 0x1000) ? property.getShadowWidth() : 0;

            // Coordinates start at 0 rather than at bounds.left or bounds.top; for example, bounds
            // of 200x100 with width 10 and the left and bottom flags set give (10, 0, 200, 90).
            shadowRect = new RectF(
                    0 + delLeft,
                    0 + delTop,
                    width - delRight,
                    height - delBottom
            );

            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
