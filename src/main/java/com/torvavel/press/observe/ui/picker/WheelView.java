/*
 * Draws a list of strings centred on the selected index: the selected item lies between two
 * divider lines, with offset items above and below. A drag moves all items by the finger's travel.
 * On release the travel is turned into a whole number of rows, the new index is limited or
 * wrapped, and the listener is told only if the index changed. Size comes from the widest item and
 * from 2*offset+1 rows of textSize*lineSpaceMultiplier.
 */
package com.torvavel.press.observe.ui.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected item sits in the middle between two divider lines, with
 * offset items above and below; a drag scrolls it and the release settles on the nearest item.
 */
public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /**
     * The lines above and below the selected item.
     */
    public static class DividerConfig {
        private boolean visible = true;
        private int color = 0xFF83CDE6;
        /**
         * Starts at 0, so by default the divider lines span the whole width.
         */
        private float ratio;

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * @param ratio the share of the width that the lines leave free, from 0 (full width) to 1
         */
        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemSelectListener listener;
    private float lineSpaceMultiplier = 2.0f;
    private int textPadding;
    private float textSize;
    private int normalColor = 0xFFBBBBBB;
    private int selectedColor = 0xFF0288CE;
    private DividerConfig dividerConfig = new DividerConfig();
    /**
     * With the default 3, the measured height holds seven rows: three, the selected one, three.
     */
    private int offset = 3;
    /**
     * True means no wrapping: indexes beyond either end are skipped when drawing and limited when
     * the finger is released.
     */
    private boolean cycleDisabled = true;
    private boolean textSizeAutoFit = true;
    /**
     * Pixels the finger has moved since the touch went down; added to every row's y and reset to 0
     * on release.
     */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        // Converts 16sp to pixels through the view's resources, which is why it runs only after
        // super.
        setTextSize(16);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items, int selectedIndex) {
        this.items = items;
        // Limits the index to the list. An empty list gives max(0, min(i, -1)) = 0, and onDraw
        // then draws nothing.
        this.selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        this.lineSpaceMultiplier = multiplier;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = Math.max(0, textPadding);
    }

    /**
     * @param sp the text size in sp
     */
    public void setTextSize(float sp) {
        // Stored in pixels and only read at the next measure or draw, because this setter requests
        // neither.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public void setDividerConfig(DividerConfig config) {
        this.dividerConfig = config;
    }

    /**
     * @param offset how many items show above and below the selected one
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCycleDisable(boolean cycleDisabled) {
        this.cycleDisabled = cycleDisabled;
    }

    /**
     * Whether the wheel shares the width of its LinearLayout row with the other wheels.
     */
    public void setUseWeight(boolean useWeight) {
        // With a weight the width is 0 and weight 1, so wheels with weight split the row's spare
        // width equally; without it the wheel keeps its measured width and weight 0.
        setLayoutParams(new LinearLayout.LayoutParams(useWeight ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, useWeight ? 1 : 0));
    }

    /**
     * Whether a text too wide for the wheel is drawn smaller.
     */
    public void setTextSizeAutoFit(boolean autoFit) {
        this.textSizeAutoFit = autoFit;
    }

    private float itemHeight() {
        // With textSize 48px and the default multiplier 2, each row is 96px tall.
        return textSize * lineSpaceMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, paint.measureText(item));
        }
        int width = resolveSize((int) widest + 2 * textPadding, widthMeasureSpec);
        // With 96px rows and offset 3 the wanted height is 96 * 7 = 672px, which resolveSize may
        // cap to what the parent allows.
        int height = resolveSize((int) (itemHeight() * (2 * offset + 1)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int indexAt(int index) {
        if (cycleDisabled) {
            return index;
        }
        int size = items.size();
        // Keeps negative indexes in range: with 5 items, -1 gives ((-1 % 5) + 5) % 5 = 4.
        return ((index % size) + size) % size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // One extra row is drawn on each side, so an item sliding in during a drag is visible
        // before it reaches the offset rows.
        for (int i = -offset - 1; i <= offset + 1; i++) {
            int index = indexAt(selectedIndex + i);
            if (index < 0 || index >= items.size()) {
                continue;
            }
            // Row i sits i rows from the centre, moved by the current drag.
            float y = centerY + i * itemHeight + dragOffset;
            paint.setTextSize(textSize);
            String text = items.get(index);
            float available = getWidth() - 2 * textPadding;
            // Text wider than the space inside the padding is scaled down to fit: a 300px text
            // with 240px free is drawn at 0.8 times the size.
            if (textSizeAutoFit && available > 0 && paint.measureText(text) > available) {
                paint.setTextSize(textSize * available / paint.measureText(text));
            }
            // Whichever row lies within half a row of the centre takes the selected colour, so the
            // colour follows the drag.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? selectedColor : normalColor);
            // Subtracting half of ascent plus descent moves the baseline so the text's vertical
            // middle lands on y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (dividerConfig.visible) {
            paint.setColor(dividerConfig.color);
            // The inset on each side is half of ratio times the width; for example, a ratio of 0.2
            // leaves 10% free at each end.
            float inset = getWidth() * dividerConfig.ratio / 2;
            canvas.drawLine(inset, centerY - itemHeight / 2, getWidth() - inset, centerY - itemHeight / 2, paint);
            canvas.drawLine(inset, centerY + itemHeight / 2, getWidth() - inset, centerY + itemHeight / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents such as a scroll view from taking the vertical drag away from the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up makes dragOffset negative, which selects later items: with 96px
                // rows, -150px gives round(1.5625) = 2 rows forward.
                int moved = Math.round(-dragOffset / itemHeight());
                dragOffset = 0;
                int index = selectedIndex + moved;
                // Without cycling the index is held at the ends; with cycling it wraps through
                // indexAt.
                index = cycleDisabled ? Math.max(0, Math.min(index, items.size() - 1)) : indexAt(index);
                boolean changed = index != selectedIndex;
                selectedIndex = index;
                invalidate();
                // The listener hears only real changes, so a drag that settles on the same item
                // does not refill the picker's wheels.
                if (changed && listener != null) {
                    listener.onSelected(index);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
