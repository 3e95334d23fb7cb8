/*
 * Connects WeiboResultActivity to its layout. The constructor fills the recycler and rlState
 * fields from the source view and sends back-view taps to onViewClicked, and unbind undoes all of
 * it.
 */
package com.torvavel.press.observe.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.observe.R;

public class WeiboResultActivity_ViewBinding implements Unbinder {
  private WeiboResultActivity target;

  private View backView;

  @UiThread
  public WeiboResultActivity_ViewBinding(final WeiboResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and the message names the field or method it was
    // meant for.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboResultActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.rlState = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
