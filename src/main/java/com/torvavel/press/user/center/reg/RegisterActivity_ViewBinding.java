/*
 * Binds RegisterActivity's view fields by id from a source view, throwing if a view is missing or
 * has the wrong type. Clicks on the password switch and the submit button are routed to
 * target.click through DebouncingOnClickListener. The two clickable views are kept so unbind can
 * remove their listeners after it nulls the target's fields; a second unbind throws
 * IllegalStateException.
 */
package com.torvavel.press.user.center.reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Held only so unbind can remove the click listener from the password switch.
     */
    private View view2131493008;
    /**
     * Held only so unbind can remove the click listener from the submit button.
     */
    private View view2131492912;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description if the id is absent or the
        // view is not a ClearEditText.
        target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone,
                "field 'cetPhone'", ClearEditText.class);
        target.cetPsd = Utils.findRequiredViewAsType(source, R.id.cet_password,
                "field 'cetPsd'", ClearEditText.class);
        target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name,
                "field 'cetName'", ClearEditText.class);
        target.cetCompany = Utils.findRequiredViewAsType(source, R.id.cet_company,
                "field 'cetCompany'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_psd_switch, "field 'psdSwitch' and " +
                "method 'click'");
        target.psdSwitch = Utils.castView(view, R.id.iv_psd_switch, "field 'psdSwitch'",
                ImageView.class);
        view2131493008 = view;
        // DebouncingOnClickListener drops a click that closely follows another, on top of
        // ClickUtils.isFastClick inside click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit_apply, "field 'btnSubmitApply' " +
                "and method 'click'");
        target.btnSubmitApply = Utils.castView(view, R.id.btn_submit_apply, "field " +
                "'btnSubmitApply'", Button.class);
        view2131492912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // The cleared target marks a finished unbind, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cetPhone = null;
        target.cetPsd = null;
        target.cetName = null;
        target.cetCompany = null;
        target.psdSwitch = null;
        target.btnSubmitApply = null;

        // Removing the listeners releases their references to the activity, along with the nulled
        // target below.
        view2131493008.setOnClickListener(null);
        view2131493008 = null;
        view2131492912.setOnClickListener(null);
        view2131492912 = null;

        this.target = null;
    }
}
