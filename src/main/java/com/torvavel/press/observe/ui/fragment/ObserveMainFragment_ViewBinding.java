/*
 * Connects an ObserveMainFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's package-visible fields, and routes avatar clicks to
 * onViewClicked through a debouncing listener. unbind reverses this and can run only once, because
 * it clears target first and throws on any later call.
 */
package com.torvavel.press.observe.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.observe.R;

public class ObserveMainFragment_ViewBinding implements Unbinder {
  private ObserveMainFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the avatar view.
   */
  private View avatarView;

  @UiThread
  public ObserveMainFragment_ViewBinding(final ObserveMainFragment target, View source) {
    this.target = target;

    View view;
    // A layout that lacks any of these ids, or has a view of another type under one, makes binding
    // fail here.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb0, "field 'rb0'", RadioButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.status_container, "field 'statusContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onViewClicked'");
    avatarView = view;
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
    ObserveMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.rb0 = null;
    target.rb1 = null;
    target.statusContainer = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
