/*
 * View that draws one dashed line along its top edge (orientation 0) or left edge (orientation 1).
 * The stroke is as thick as the view's other dimension. Colour, dash length, gap and orientation
 * come from styled attributes with defaults. Paint, path and dash effect are built once in the
 * constructor; onSizeChanged sets the stroke width and onDraw strokes the path.
 */
package com.selrovel.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.selrovel.core.R;
import com.selrovel.core.utils.AppContextHolder;

public class DottedLine extends View {
    /**
     * The orientation attribute is used as an index here, so any value other than 0 or 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ORIENTATIONS = {0, 1};
    private int dottedColor;
    private int dottedWidth;
    private int dashGap;
    private Paint paint = null;
    private Path path = null;
    private PathEffect pathEffect = null;
    private int orientation = 0;

    public DottedLine(Context context) {
        this(context, null);
    }

    public DottedLine(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DottedLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attributes (a view made in code) the defaults below apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DottedLine);
        dottedColor = a.getColor(R.styleable.DottedLine_dotted_color, Color.parseColor("#dddddd"));
        dottedWidth = a.getDimensionPixelSize(R.styleable.DottedLine_dotted_width, AppContextHolder.dp2px(2.0F));
        dashGap = a.getDimensionPixelSize(R.styleable.DottedLine_dotted_dap, AppContextHolder.dp2px(2.0F));
        // The default of 0 gives a horizontal line.
        orientation = ORIENTATIONS[a.getInt(R.styleable.DottedLine_orientation, 0)];
        a.recycle();

        this.paint = new Paint();
        this.path = new Path();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(dottedColor);
        this.paint.setAntiAlias(true);
        // Intervals are dash length then gap; the trailing zero-length dash and gap add nothing to
        // the pattern. A phase of one dp shifts where the pattern starts along the line.
        pathEffect = new DashPathEffect(new float[]{dottedWidth, dashGap, 0, 0}, AppContextHolder.dp2px(1.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.moveTo(0, 0);
        // Horizontal lines run from the origin to the measured width, vertical ones to the
        // measured height.
        switch (orientation) {
            case 0:
                path.lineTo(getMeasuredWidth(), 0);
                break;
            case 1:
                path.lineTo(0, getMeasuredHeight());
                break;
        }
        paint.setPathEffect(pathEffect);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke width follows the cross dimension: the height for horizontal lines, the width
        // for vertical ones.
        switch (orientation) {
            case 0:
                paint.setStrokeWidth(h);
                break;
            case 1:
                paint.setStrokeWidth(w);
                break;
        }
    }
}
