/*
 * Sets a holder's two TextView fields to views found by id under a source view, and clears them
 * again on unbind. The held holder reference marks whether unbind may still run, so it runs once.
 */
package com.torvavel.press.report.article.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.report.R;

public class ColumnArticleCommonHolder_ViewBinding implements Unbinder {
    private ColumnArticleCommonHolder holder;

    @UiThread
    public ColumnArticleCommonHolder_ViewBinding(ColumnArticleCommonHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and the
        // quoted field name goes into that error.
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.column_article_title, "field 'tvTitle'", TextView.class);
        holder.tvTime = Utils.findRequiredViewAsType(source, R.id.column_article_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColumnArticleCommonHolder columnArticleCommonHolder = holder;
        // A second unbind finds the reference already null and throws.
        if (columnArticleCommonHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared before the fields, which marks this binding as spent.
        holder = null;

        columnArticleCommonHolder.tvTitle = null;
        columnArticleCommonHolder.tvTime = null;
    }
}
