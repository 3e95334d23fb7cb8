package com.obribex.uimode.handler;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.obribex.uimode.core.UiApplier;
import com.obribex.uimode.mode.ResIdUtils;
import com.obribex.uimode.mode.ResourceAttr;

/**
 * 带有主题属性设置的基类。意在实现带有主题操作能力的处理器。
 *
 */
public abstract class ViewAttrHandler implements UiApplier {

    /**
     * 是否支持 XML Theme。
     *
     * @param view 目标 view
     * @return true: 支持。
     */
    protected static boolean hasTheme(View view) {
        // Checked first so resolveThemeAttr never dereferences a null theme.
        return obtainTheme(view) != null;
    }

    /**
     * 解析主题属性。
     *
     * @param view          目标view
     * @param themeResAttr  通用属性值
     * @return true: 解析成功； false: 解析失败;
     */
    protected static boolean resolveThemeAttr(View view, int themeResAttr) {
        // Fills the shared TYPED_VALUE. Read its type and data right after this call, before
        // anything resolves again.
        return obtainTheme(view).resolveAttribute(themeResAttr, TYPED_VALUE, true);
    }

    /**
     * @param view 目标 view
     * @return 获取 view 的主题。 <code>view.getContext().getTheme()</code>
     */
    protected static Resources.Theme obtainTheme(View view) {
        return view.getContext().getTheme();
    }

    /**
     * @param view 操作 view
     * @param attr 换肤属性
     * @return 是否可以设置属性。
     */
    protected static boolean isValidMode(View view, ResourceAttr attr) {
        // Also keeps the later switch on getResType() from receiving null.
        return view != null && attr != null && ResIdUtils.isValid(attr.getResId()) && !TextUtils.isEmpty(attr.getResType());
    }

    /**
     * 做属性处理。
     *
     * @param view 控件
     * @param attr 换肤配置属性
     * @return 是否做处理。
     */
    protected boolean applyAttr(View view, ResourceAttr attr) {
        // False means not handled. Subclasses fall back here.
        return false;
    }
}
