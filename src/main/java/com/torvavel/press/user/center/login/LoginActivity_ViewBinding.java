/*
 * Binds the login screen's views. The three ClearEditText fields, the code label, the login button
 * and the loading view are stored on the activity, and four views get debounced listeners that
 * call click. The apply-account and forgot-password views are looked up only for their listeners
 * and kept in fields so unbind can clear them. unbind works once and throws on a second call.
 */
package com.torvavel.press.user.center.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.biz.core.loading.LoadAnimView;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets unbind detect a repeat call.
   */
  private LoginActivity target;

  private View viewGetCode;

  private View viewLogin;

  private View viewApplyAccount;

  private View viewForgetPassword;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    target.cetPsd = Utils.findRequiredViewAsType(source, R.id.cet_password, "field 'cetPsd'", ClearEditText.class);
    target.cetVCode = Utils.findRequiredViewAsType(source, R.id.cet_verify_code, "field 'cetVCode'", ClearEditText.class);
    // The same view is both a field and a click source, so it is looked up once and then cast. A
    // missing id or a wrong type fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.lavLogin = Utils.findRequiredViewAsType(source, R.id.lav_login, "field 'lavLogin'", LoadAnimView.class);
    // The activity has no field for this view; it only routes taps to click, so only the listener
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.tv_apply_account, "method 'click'");
    viewApplyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'click'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, before any nulled view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetPsd = null;
    target.cetVCode = null;
    target.tvGetCode = null;
    target.btnLogin = null;
    target.lavLogin = null;

    // Clearing each listener removes the views' link to the captured activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewApplyAccount.setOnClickListener(null);
    viewApplyAccount = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
