/*
 * Connects ResetPsdActivity's fields to its layout. The constructor finds the five views in
 * source, stores them in the activity's fields, and routes clicks on the get-code text and the
 * reset button to ResetPsdActivity.click. unbind reverses every step and can run only once. After
 * that the activity's view fields are null, and the two views no longer call back into it.
 */
package com.torvavel.press.user.center.reset.psd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.widget.ClearEditText;

public class ResetPsdActivity_ViewBinding implements Unbinder {
  private ResetPsdActivity target;

  /**
   * These references are kept so that unbind can remove the click listeners after the target's
   * fields have been cleared.
   */
  private View tvGetCodeView;
  private View btnResetPsdView;

  @UiThread
  public ResetPsdActivity_ViewBinding(final ResetPsdActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing from the layout or the view is not the requested
    // type, so a layout mismatch fails at bind time.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    target.cetVCode = Utils.findRequiredViewAsType(source, R.id.cet_verify_code, "field 'cetVCode'", ClearEditText.class);
    target.cetNewPsd = Utils.findRequiredViewAsType(source, R.id.cet_new_password, "field 'cetNewPsd'", ClearEditText.class);
    // One lookup serves both the tvGetCode field and the click listener; the same pattern follows
    // for btnResetPsd.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the current one has
    // been handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_psd, "field 'btnResetPsd' and method 'click'");
    target.btnResetPsd = Utils.castView(view, R.id.btn_reset_psd, "field 'btnResetPsd'", Button.class);
    btnResetPsdView = view;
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
    ResetPsdActivity target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetVCode = null;
    target.cetNewPsd = null;
    target.tvGetCode = null;
    target.btnResetPsd = null;

    // Removing the listeners stops clicks from reaching a destroyed activity through the closures
    // created in the constructor.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnResetPsdView.setOnClickListener(null);
    btnResetPsdView = null;
  }
}
