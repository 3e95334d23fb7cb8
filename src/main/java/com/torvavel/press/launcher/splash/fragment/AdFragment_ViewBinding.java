/*
 * Wires AdFragment's layout into its fields. The constructor looks up the ad image and the skip
 * label by id and routes skip clicks to AdFragment.click. unbind clears both fields and the
 * listener; it may run once, and a second call throws.
 */
package com.torvavel.press.launcher.splash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.launcher.R;

public class AdFragment_ViewBinding implements Unbinder {
  private AdFragment target;

  private View skipView;

  @UiThread
  public AdFragment_ViewBinding(final AdFragment target, View source) {
    this.target = target;

    View view;
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.splash_ad_view, "field 'mAdView'", ImageView.class);
    // One lookup serves both the mSkip field and the click method; a missing or wrongly typed view
    // throws rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.splash_skip, "field 'mSkip' and method 'click'");
    target.mSkip = Utils.castView(view, R.id.splash_skip, "field 'mSkip'", TextView.class);
    // Kept so unbind can remove the listener installed below.
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdFragment target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.mSkip = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
