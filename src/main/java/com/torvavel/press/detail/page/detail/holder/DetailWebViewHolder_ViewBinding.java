/*
 * Assigns the holder's CommonWebView by id when constructed and nulls it on unbind. The lookup is
 * required, so a layout without the web view id fails at construction. unbind clears target first,
 * so a second call throws.
 */
package com.torvavel.press.detail.page.detail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.commonwebview.webview.CommonWebView;
import com.torvavel.press.detail.page.R;

public class DetailWebViewHolder_ViewBinding implements Unbinder {
    private DetailWebViewHolder target;

    @UiThread
    public DetailWebViewHolder_ViewBinding(DetailWebViewHolder target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CommonWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailWebViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, pauseWebView and resumeWebView do nothing because of their null checks.
        target.mWebView = null;
    }
}
