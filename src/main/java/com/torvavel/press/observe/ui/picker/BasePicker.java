/*
 * Base for pickers shown in a bottom dialog. Subclasses supply the content through buildView. The
 * first show creates the dialog, asks for that view once and sets the window's gravity and size.
 * Later shows reuse the same dialog. setHeight and setWrapContent must therefore be called before
 * the first show, or they have no effect.
 */
package com.torvavel.press.observe.ui.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A picker shown as a dialog at the bottom of the screen; its view is built on the first show.
 */
public abstract class BasePicker<V extends View> {

    protected Activity activity;
    protected Context mContext;
    private Dialog dialog;
    /**
     * Used as the content view's layout height, so it keeps its WRAP_CONTENT default unless a
     * pixel value is set.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean wrapContent = true;

    public BasePicker(Activity activity) {
        this.activity = activity;
        this.mContext = activity;
    }

    protected abstract V buildView();

    /**
     * The content's height in pixels.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Whether the window wraps the content's height, or fills the screen.
     */
    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
    }

    public void show() {
        // The dialog is built only once, so buildView runs at most once per picker and the wheels
        // keep their state between shows.
        if (dialog == null) {
            dialog = new Dialog(activity);
            // The no-title feature must be requested before setContentView, or the dialog throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(buildView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // The window always spans the full width; only its height changes between wrapping the
            // content and filling the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    wrapContent ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    public void dismiss() {
        // Dismissing before the first show does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
