/*
 * Wires PersonalActivity's two TextView fields and its six clickable rows to views in a given
 * tree, and undoes that wiring on unbind. Each row gets a DebouncingOnClickListener that forwards
 * to target.click, so one handler serves all six rows and branches on the view id. The row views
 * are stored in fields so unbind can remove their listeners. unbind nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.torvavel.press.user.center.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.user.center.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * One field per clickable row, kept so unbind can clear the listener set on that view.
   */
  private View viewResetPsd;

  private View viewClearCache;

  private View viewFeedback;

  private View viewAboutUs;

  private View viewUserProtocol;

  private View viewLogout;

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    // Reused for each row lookup; the per-row fields hold each view after this local is
    // overwritten.
    View view;
    // Throws if the id is missing or the view is not a TextView; the string names the field in
    // that error.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.tv_effective_date, "field 'tvEffectiveDate'", TextView.class);
    // Throws when the row is absent, so all six row ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_reset_psd, "method 'click'");
    viewResetPsd = view;
    // Each anonymous listener captures the final target, which is why unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'click'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'click'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'click'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "method 'click'");
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'click'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means the binding counts as released even if a later step
    // fails.
    this.target = null;

    target.tvPhone = null;
    target.tvEffectiveDate = null;

    // Removing each listener cuts the link from the row view back to the activity held by the
    // anonymous listener.
    viewResetPsd.setOnClickListener(null);
    viewResetPsd = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
