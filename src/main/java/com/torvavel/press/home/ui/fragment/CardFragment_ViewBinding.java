/*
 * Binds CardFragment's seven views. The constructor looks up each id in the inflated view, checks
 * its type and stores it into the fragment's package-private fields. unbind reverses this by
 * nulling the same fields. A required view that is missing or of the wrong type fails in the
 * constructor, and the field name in the message identifies which one.
 */
package com.torvavel.press.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.home.R;

public class CardFragment_ViewBinding implements Unbinder {
    private CardFragment target;

    @UiThread
    public CardFragment_ViewBinding(CardFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // so the layout must contain every listed id.
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPublishPerson = Utils.findRequiredViewAsType(view, R.id.tv_publish_person, "field 'tvPublishPerson'", TextView.class);
        target.tvPublishOrg = Utils.findRequiredViewAsType(view, R.id.tv_publish_org, "field 'tvPublishOrg'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(view, R.id.cardView, "field 'mCardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardFragment target = this.target;
        // A second unbind is rejected, because the first one dropped the reference to the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer keeps the fragment reachable.
        this.target = null;

        target.tvContent = null;
        target.tvNum = null;
        target.tvCount = null;
        target.tvDate = null;
        target.tvPublishPerson = null;
        target.tvPublishOrg = null;
        target.mCardView = null;
    }
}
