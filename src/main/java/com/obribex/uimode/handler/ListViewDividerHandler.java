/*
 * Replaces a ListView's divider with a drawable, mipmap or color resource, or with what a theme
 * attribute resolves to. apply accepts only ListView views. attr types go to applyAttr, which
 * reads the theme result from the shared TYPED_VALUE. Both paths save the divider height before
 * setting the new divider and write it back afterwards.
 */
package com.obribex.uimode.handler;

import static android.util.TypedValue.TYPE_INT_COLOR_ARGB4;
import static android.util.TypedValue.TYPE_INT_COLOR_ARGB8;
import static android.util.TypedValue.TYPE_INT_COLOR_RGB4;
import static android.util.TypedValue.TYPE_INT_COLOR_RGB8;
import static android.util.TypedValue.TYPE_STRING;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * ListView Divider。
 *
 */
public final class ListViewDividerHandler extends ViewAttrHandler {

    @Override
    protected boolean applyAttr(View view, ResourceAttr attr) {
        if (hasTheme(view) && resolveThemeAttr(view, attr.getResId())) {
            // The cast relies on apply having already checked instanceof ListView.
            ListView listView = (ListView) view;
            // setDivider recomputes the height from the new drawable. The old height is saved and
            // restored so that, for example, a 2px divider replaced by a ColorDrawable, which has
            // no intrinsic height, stays 2px.
            int dividerHeight = listView.getDividerHeight();
            Drawable drawable;
            switch (TYPED_VALUE.type) {
                // A drawable reference: load the file named by resourceId.
                case TYPE_STRING:
                    drawable = ContextCompat.getDrawable(view.getContext(), TYPED_VALUE.resourceId);
                    listView.setDivider(drawable);
                    listView.setDividerHeight(dividerHeight);
                    return true;
                // Raw colors become a ColorDrawable so they can serve as the divider.
                case TYPE_INT_COLOR_ARGB8:
                case TYPE_INT_COLOR_RGB8:
                case TYPE_INT_COLOR_ARGB4:
                case TYPE_INT_COLOR_RGB4:
                    drawable = new ColorDrawable(TYPED_VALUE.data);
                    listView.setDivider(drawable);
                    listView.setDividerHeight(dividerHeight);
                    return true;
            }
        }
        // No theme, an unresolved attribute or any other type ends in the base's false.
        return super.applyAttr(view, attr);
    }

    @Override
    public boolean isSupportType(String resourceType) {
        if (!TextUtils.isEmpty(resourceType)) {
            switch (resourceType) {
                case "drawable":
                case "mipmap":
                case "color":
                case "attr":
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean apply(View view, ResourceAttr attr) {

        if (isValidMode(view, attr) && view instanceof ListView) {
            switch (attr.getResType()) {
                case "drawable":
                case "mipmap":
                case "color":
                    ListView listView = (ListView) view;
                    // Same save and restore of the height as in applyAttr.
                    int dividerHeight = listView.getDividerHeight();
                    listView.setDivider(ContextCompat.getDrawable(view.getContext(), attr.getResId()));
                    listView.setDividerHeight(dividerHeight);
                    return true;
                case "attr":
                    return applyAttr(view, attr);
            }
        }
        return false;
    }
}
