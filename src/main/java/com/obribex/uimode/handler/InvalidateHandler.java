/*
 * Forces a redraw of any non-null view whatever the attribute holds. isSupportType accepts every
 * type, including null or empty.
 */
package com.obribex.uimode.handler;

import android.view.View;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * 触发控件重绘。
 *
 */
public final class InvalidateHandler extends ViewAttrHandler {

    @Override
    public boolean isSupportType(String resourceType) {
        // 任意 attr 配置都应该触发重绘动作。
        return true;
    }

    @Override
    public boolean apply(View view, ResourceAttr attr) {
        // attr is not checked here, unlike in handlers that use isValidMode.
        if (view != null) {
            view.invalidate();
            return true;
        }
        return false;
    }
}
