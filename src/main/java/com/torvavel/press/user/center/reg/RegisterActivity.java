/*
 * Collects phone, password, name and company to apply for an account and hands them to
 * RegPresenter. Length listeners on all four ClearEditText fields keep the submit button enabled
 * only while every field has text; the password listener also shows or hides the eye icon. A click
 * on submit checks lengths, hashes the password and calls register; the presenter answers through
 * showError or showRegResult. onDestroy detaches the presenter so no result arrives after the
 * screen is gone.
 */
package com.torvavel.press.user.center.reg;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.utils.ErrorCodeChecker;
import com.torvavel.press.biz.core.utils.PasswordHasher;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.R2;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolder;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolderFactory;
import com.torvavel.press.user.center.bean.params.RegRequestParams;
import com.torvavel.press.user.center.bean.response.RegResponse;
import com.torvavel.press.user.center.contract.RegContract;
import com.torvavel.press.user.center.reg.registration.RegPresenter;
import com.torvavel.press.user.center.reg.registration.RegRemoteModel;
import com.torvavel.press.user.center.widget.ClearEditText;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;

import cn.daily.router.Router;

/**
 * description： 申请账号
 */

public class RegisterActivity extends MonitorActivity implements RegContract.RegView, ClearEditText.TextLenListener {

    private MonitorTopBarHolder toolbar;
    /**
     * 手机号
     */
    @BindView(R2.id.cet_phone)
    ClearEditText cetPhone;
    /**
     * 密码
     */
    @BindView(R2.id.cet_password)
    ClearEditText cetPsd;
    /**
     * 姓名
     */
    @BindView(R2.id.cet_name)
    ClearEditText cetName;
    /**
     * 单位
     */
    @BindView(R2.id.cet_company)
    ClearEditText cetCompany;

    /**
     * 是否显示密码，默认不显示
     */
    private boolean passwordVisible = false;

    /**
     * The eye icon appears once the password length exceeds this, so any non-empty password shows
     * it.
     */
    private static final int RESTRICT_LEN = 0;
    /**
     * 小眼睛
     */
    @BindView(R2.id.iv_psd_switch)
    ImageView psdSwitch;
    /**
     * 提交
     */
    @BindView(R2.id.btn_submit_apply)
    Button btnSubmitApply;
    /**
     * 注册请求的控制器
     */
    private RegPresenter presenter;

    /**
     * 创建顶部栏
     *
     */
    @Override
    protected View onCreateTopBar(ViewGroup view) {
        toolbar = MonitorTopBarHolderFactory.createWithTitle(view, this,
                AppContextHolder.getString(R.string.text_apply_account));
        return toolbar.getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_center_activity_register);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        configureWindow(true, true, true);
        // Created after ButterKnife.bind so the view fields exist before the presenter can call
        // back into them.
        presenter = new RegPresenter(this, new RegRemoteModel());
        bindTextListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除绑定
        if (null != presenter) {
            // Detaching disposes pending subscriptions and cancels requests, so showRegResult or
            // showError cannot fire on a destroyed activity.
            presenter.detach();
        }
    }


    /**
     * 处理按钮点击事件
     *
     * @param view R2.id.iv_psd_switch
     *             R.id.btn_submit_apply
     */
    @OnClick({R2.id.iv_psd_switch, R.id.btn_submit_apply})
    public void click(View view) {
        // Repeated taps in quick succession are ignored, which also prevents duplicate register
        // requests.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();

        //密码可见与 不可见
        if (id == R.id.iv_psd_switch) {
            // The flag and icon are flipped together; the transformation method decides whether
            // the characters are masked.
            if (passwordVisible) {
                psdSwitch.setImageResource(R.drawable.module_user_center_display);
                // 隐藏密码
                cetPsd.getCet_input().setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordVisible = false;
            } else {
                psdSwitch.setImageResource(R.drawable.module_user_center_hide);
                // 显示密码
                cetPsd.getCet_input().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordVisible = true;
            }

        } else if (id == R.id.btn_submit_apply) {
            // Only the length is checked: a 10-character phone shows the tip and a 12-character
            // one does too.
            if (cetPhone.getText().length() != 11) {
                ToastUtils.show(this, AppContextHolder.getString(R.string.text_phone_len_error_tip));
            } else if (cetPsd.getText().length() < 6 || cetPsd.getText().length() > 10) {
                ToastUtils.show(this, AppContextHolder.getString(R.string.text_password_len_error_tip));
            } else {
                AppContextHolder.hideSoftInput(cetPhone);
                RegRequestParams params = new RegRequestParams();
                // 手机号
                params.phone = this.cetPhone.getText();
                // 密码
                params.psd = PasswordHasher.hash(this.cetPsd.getText()).toUpperCase();
                // 用户名
                params.name = this.cetName.getText();
                // 单位
                params.company = this.cetCompany.getText();
                // 注册来源：Android
                params.device_type = 0;
                // 设备ID
                params.device_id = UserSession.getInstance().getUuid();
                // 设备ID CID
                params.cid = UserSession.getInstance().getClientId();
                if (presenter != null) {
                    presenter.register(params);
                }
            }
        }
    }

    /**
     * 注册 EditText
     *
     */
    public void bindTextListeners() {
        cetPhone.setTextLenListener(this);
        cetName.setTextLenListener(this);
        cetCompany.setTextLenListener(this);
        cetPsd.setTextLenListener(new ClearEditText.TextLenListener() {
            @Override
            public void onTextLenChange(View et, int len) {
                // 显示 小眼睛
                psdSwitch.setVisibility(len > RESTRICT_LEN ? View.VISIBLE : View.GONE);
                // Delegating to the shared handler keeps the submit button state updated when the
                // password changes too.
                RegisterActivity.this.onTextLenChange(et, len);
            }
        });
    }

    /**
     * 设置按钮的点击与 不可点击
     *
     */
    @Override
    public void onTextLenChange(View view, int len) {
        // Runs after any field's length changes and rechecks all four fields, so a single empty
        // field disables the button.
        if (TextUtils.isEmpty(cetPhone.getText())
                || TextUtils.isEmpty(cetPsd.getText())
                || TextUtils.isEmpty(cetName.getText())
                | TextUtils.isEmpty(cetCompany.getText())) {
            btnSubmitApply.setEnabled(false);
            // The background is swapped together with the enabled state so the look matches
            // whether it can be tapped.
            btnSubmitApply.setBackgroundResource(R.drawable.module_user_center_bg_btn_invalid);
        } else {
            btnSubmitApply.setEnabled(true);
            btnSubmitApply.setBackgroundResource(R.drawable.module_user_center_bg_btn_valid);
        }
    }

    /**
     * 显示错误提示
     *
     * @param error 友好提示
     */
    @Override
    public void showError(MonitorException error) {
        // Error codes classed as network errors get the generic failure text; others show the
        // server message.
        ToastUtils.show(this, ErrorCodeChecker.isNetworkError(error.getErrorCode()) ?
                AppContextHolder.getString(R.string.text_fail_apply_account) : error.getMessage());
    }

    /**
     * 显示注册结果
     */
    @Override
    public void showRegResult(RegResponse response) {
        // Finishing after navigating removes the form from the back stack, so back does not return
        // to it.
        Router.with(this).navigate(AppContextHolder.getString(R.string.path_reg_result));
        finish();
    }

}
