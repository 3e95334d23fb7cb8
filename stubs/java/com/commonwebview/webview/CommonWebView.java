/*
 * Stand-in for the web view library's CommonWebView, which can't be had here: a WebView with the
 * member the detail page calls besides WebView's own, setHelper.
 */
package com.commonwebview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import webhelper.FileChooserHelper;

public class CommonWebView extends WebView {

    private FileChooserHelper helper;

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the helper reachable from the page's script under its name, in place of the one set
     * before.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setHelper(FileChooserHelper helper) {
        if (this.helper != null) {
            removeJavascriptInterface(this.helper.getName());
        }
        this.helper = helper;
        addJavascriptInterface(helper, helper.getName());
    }
}
