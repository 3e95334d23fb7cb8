/*
 * Assigns the three header text views of a DetailHeaderHolder by id when constructed, and nulls
 * them on unbind. Each lookup is required, so a layout missing any of the ids fails at
 * construction rather than later in bindData.
 */
package com.torvavel.press.detail.page.detail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.detail.page.R;

public class DetailHeaderHolder_ViewBinding implements Unbinder {
    private DetailHeaderHolder target;

    @UiThread
    public DetailHeaderHolder_ViewBinding(DetailHeaderHolder target, View source) {
        this.target = target;

        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
        target.detailPublishTime = Utils.findRequiredViewAsType(source, R.id.detail_publish_time, "field 'detailPublishTime'", TextView.class);
        target.detailSource = Utils.findRequiredViewAsType(source, R.id.detail_source, "field 'detailSource'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailHeaderHolder target = this.target;
        // unbind works once per binding. target is cleared before the fields, so a second call
        // throws instead of nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailTitle = null;
        target.detailPublishTime = null;
        target.detailSource = null;
    }
}
