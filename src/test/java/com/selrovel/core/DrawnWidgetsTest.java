/*
 * Tests drawn widgets by rendering them off screen. draw measures a view at an exact size, lays it
 * out and paints it into a new bitmap, and the tests then read that bitmap's pixels. One test
 * covers a shadow container's child insets and a dotted line in three setups. The other fills a
 * three-column grid with six cells and checks a divider decoration: the offsets it gives each
 * cell, the colour it paints in the gaps and the colour it resolves from a theme attribute. A
 * launched activity provides the themed context for every view.
 */
package com.selrovel.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.recycleView.GenericViewHolder;
import com.selrovel.core.recycleView.adapter.BaseDataAdapter;
import com.selrovel.core.ui.decoration.GridDividerDecoration;
import com.selrovel.core.ui.widget.DottedLine;
import com.torvavel.press.AppTestCase;
import com.torvavel.press.launcher.widget.xshadow.XShadow;
import com.torvavel.press.user.center.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Native graphics mode makes the Canvas really rasterise, so getPixel returns the colours that
 * were painted.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawnWidgetsTest extends AppTestCase {

    /**
     * Runs measure, layout and draw in that order; without layout the children would not be
     * positioned when drawn.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // A new ARGB_8888 bitmap starts fully transparent, so any pixel the view leaves unpainted
        // reads back as 0.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void shadowAndDottedLineFollowTheirAttributes() {
        Activity activity = launch(LoginActivity.class, null);
        AttributeSet shadowAttrs = Robolectric.buildAttributeSet()
                .addAttribute(com.torvavel.press.launcher.R.attr.shadow_side, "left|top")
                .addAttribute(com.torvavel.press.launcher.R.attr.shadow_width, "10dp")
                .build();
        XShadow shadow = new XShadow(activity, shadowAttrs);
        View child = new View(activity);
        shadow.addView(child);
        draw(shadow, 200, 100);
        // Shadows of 10dp on the left and top inset the child by 10 px on those two sides only, so
        // 1dp is 1 px at the density used here.
        assertEquals(new Rect(10, 10, 200, 100), new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));

        AttributeSet lineAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dotted_color, "#FF0000")
                .addAttribute(R.attr.dotted_width, "4dp")
                .addAttribute(R.attr.dotted_dap, "4dp")
                .addAttribute(R.attr.orientation, "horizontal")
                .build();
        Bitmap line = draw(new DottedLine(activity, lineAttrs), 40, 4);
        // 4 px dashes and gaps, the pattern starting 1 px in: dashes at 0-3, 7-11, 15-19.
        assertEquals(Color.RED, line.getPixel(1, 0));
        // The 0 read here is the bitmap's untouched transparent starting value.
        assertEquals(0, line.getPixel(5, 0));
        assertEquals(Color.RED, line.getPixel(9, 0));
        assertEquals(0, line.getPixel(13, 0));

        AttributeSet verticalAttrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dotted_color, "#0000FF")
                .addAttribute(R.attr.orientation, "vertical")
                .build();
        // Only the colour and orientation are given, and the line runs down a strip 4 px wide and
        // 40 px tall.
        Bitmap vertical = draw(new DottedLine(activity, verticalAttrs), 4, 40);
        // The default 2 px dashes and gaps, from 1 px in.
        assertEquals(Color.BLUE, vertical.getPixel(0, 0));
        assertEquals(0, vertical.getPixel(0, 2));
        assertEquals(Color.BLUE, vertical.getPixel(0, 4));

        // Made in code, with no attributes: the defaults.
        Bitmap plain = draw(new DottedLine(activity), 40, 4);
        // With no attributes the colour is #dddddd, and by x = 2 the first gap has begun.
        assertEquals(Color.parseColor("#dddddd"), plain.getPixel(0, 0));
        assertEquals(0, plain.getPixel(2, 0));
    }

    /**
     * Six string items whose cells are plain views 50 px tall; binding does nothing, because only
     * the cells' positions and sizes matter.
     */
    static class Cells extends BaseDataAdapter<String> {
        Cells() {
            super(Arrays.asList("1", "2", "3", "4", "5", "6"));
        }

        @Override
        public GenericViewHolder<String> onCreateDataViewHolder(ViewGroup parent, int viewType) {
            View cell = new View(parent.getContext());
            // The MATCH_PARENT width lets each grid column set the width of its cell.
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new GenericViewHolder<String>(cell) {
                @Override
                public void bindData() {
                }
            };
        }
    }

    @Test
    public void gridDividerSpacesAndPaintsTheGaps() {
        Activity activity = launch(LoginActivity.class, null);
        RecyclerView grid = new RecyclerView(activity);
        // Three columns, so the six cells form two rows of three.
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new Cells());
        // 30 px gaps in green; the second decoration below passes a theme attribute with true and
        // expects getColor to resolve it.
        GridDividerDecoration divider = new GridDividerDecoration(30, Color.GREEN, false);
        grid.addItemDecoration(divider);
        Bitmap drawn = draw(grid, 300, 200);

        // Each row lists left, top, right and bottom: two 30 px column gaps take 60 px from 300,
        // split 0+20, 10+10 and 20+0 so each cell gives up 20 px, and cells below the first row
        // get 30 px on top.
        int[][] expected = {{0, 0, 20, 0}, {10, 0, 10, 0}, {20, 0, 0, 0}, {0, 30, 20, 0}, {10, 30, 10, 0}, {20, 30, 0, 0}};
        for (int i = 0; i < 6; i++) {
            Rect offsets = new Rect();
            divider.getItemOffsets(offsets, grid.getChildAt(i), grid, new RecyclerView.State());
            assertEquals("cell " + i, new Rect(expected[i][0], expected[i][1], expected[i][2], expected[i][3]), offsets);
        }
        // The gap between the first two cells, and the one between the rows.
        int firstRight = grid.getChildAt(0).getRight();
        // 5 px right of the first cell is inside the 30 px gap formed by its 20 px right offset
        // and the next cell's 10 px left offset.
        assertEquals(Color.GREEN, drawn.getPixel(firstRight + 5, 10));
        // 5 px above the first cell of the second row is inside its 30 px top offset.
        assertEquals(Color.GREEN, drawn.getPixel(10, grid.getChildAt(3).getTop() - 5));

        GridDividerDecoration themed = new GridDividerDecoration(30, android.R.attr.colorAccent, true);
        android.util.TypedValue accent = new android.util.TypedValue();
        // Passing true follows references, so accent.data holds the final colour value.
        activity.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        assertEquals(accent.data, themed.getColor(activity));
    }
}
