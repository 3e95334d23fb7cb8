/*
 * Looks up each row view by id, assigns it to the matching MessageHolder field, and releases those
 * fields again on unbind.
 */
package com.torvavel.press.user.center.message.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.widget.SwipeItemView;

public class MessageHolder_ViewBinding implements Unbinder {
    private MessageHolder holder;

    /**
     * Each lookup fails with an error naming the quoted field when the view is missing or has
     * another type. This leaves the holder either fully bound or not constructed.
     */
    @UiThread
    public MessageHolder_ViewBinding(MessageHolder target, View source) {
        // The holder is kept only so unbind can clear its fields later.
        this.holder = target;

        target.messageRoot = Utils.findRequiredViewAsType(source, R.id.message_root, "field 'messageRoot'", SwipeItemView.class);
        target.menuLeft = Utils.findRequiredViewAsType(source, R.id.menu_left, "field 'menuLeft'", FrameLayout.class);
        target.menuSelectRead = Utils.findRequiredViewAsType(source, R.id.menu_select_read, "field 'menuSelectRead'", ImageView.class);
        target.menuRight = Utils.findRequiredViewAsType(source, R.id.menu_right, "field 'menuRight'", FrameLayout.class);
        target.message_content = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'message_content'", LinearLayout.class);
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
        target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
        target.messageDivideLine = Utils.findRequiredViewAsType(source, R.id.message_divide_line, "field 'messageDivideLine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageHolder target = this.holder;
        // A second unbind call throws, because the first one nulls the stored holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Every view field is nulled, so the holder no longer references the row's views.
        target.messageRoot = null;
        target.menuLeft = null;
        target.menuSelectRead = null;
        target.menuRight = null;
        target.message_content = null;
        target.messageTitle = null;
        target.messageTime = null;
        target.messageDivideLine = null;
    }
}
