/*
 * Phone login screen. The user enters a phone number, a password and a six-character verification
 * code, requests the code with a sixty-second resend lockout, and submits through a LoginPresenter
 * built in onCreate. The presenter answers through the LoginView callbacks: showVCode focuses the
 * code field, showLogin stores the session and closes the screen, and the two error callbacks
 * toast either a fixed network text or the server message. Length callbacks from the three
 * ClearEditText fields keep the login button enabled only while all three fields are non-empty.
 */
package com.torvavel.press.user.center.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.utils.ErrorCodeChecker;
import com.torvavel.press.biz.core.utils.PasswordHasher;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.biz.core.loading.LoadAnimView;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.biz.core.network.MonitorResponseParser;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.R2;
import com.torvavel.press.user.center.contract.LoginContract;
import com.torvavel.press.user.center.bean.params.GetVCodeRequestParams;
import com.torvavel.press.user.center.bean.params.LoginRequestParams;
import com.torvavel.press.user.center.bean.response.GetVCodeResponse;
import com.torvavel.press.user.center.bean.response.LoginResponse;
import com.torvavel.press.user.center.login.presenter.LoginModel;
import com.torvavel.press.user.center.login.presenter.LoginPresenter;
import com.torvavel.press.user.center.widget.ClearEditText;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;
import cn.daily.router.Router;

public class LoginActivity extends MonitorActivity implements LoginContract.LoginView, ClearEditText.TextLenListener {

    @BindView(R2.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R2.id.cet_password)
    ClearEditText cetPsd;
    @BindView(R2.id.cet_verify_code)
    ClearEditText cetVCode;
    @BindView(R2.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.lav_login)
    LoadAnimView lavLogin;

    /**
     * Only one countdown exists at a time. It is replaced in sendVerifyCode and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    private LoginContract.LoginPresenter presenter;

    @OnClick({R2.id.tv_get_code, R2.id.btn_login, R2.id.tv_apply_account, R2.id.tv_forget_password})
    public void click(View view) {
        // Throttles all four buttons before dispatch, in addition to the debounce in the binding
        // listeners.
        if (ClickUtils.isFastClick()) return;

        int id = view.getId();
        if (id == R.id.tv_get_code) {
            sendVerifyCode();
        } else if (id == R.id.btn_login) {
            submitLogin();
        } else if (id == R.id.tv_apply_account) {
            Router.with(this).navigate(AppContextHolder.getString(R.string.path_reg));
        } else if (id == R.id.tv_forget_password) {
            Router.with(this).navigate(AppContextHolder.getString(R.string.path_reset_psd));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_center_activity_login);
        // Must run before bindTextListeners, which dereferences the bound fields.
        ButterKnife.bind(this);
        setGestureEnabled(false);

        configureWindow(true, true, true);

        presenter = new LoginPresenter(this, new LoginModel());

        bindTextListeners();
    }

    /**
     * 点击获取验证码按钮
     */
    private void sendVerifyCode() {
        // Exactly 11 characters are required. A 10-character entry shows the length tip and
        // returns before sending, so the countdown is left untouched.
        if (cetPhone.getText().length() != 11) {
            ToastUtils.show(this, AppContextHolder.getString(R.string.text_phone_len_error_tip));
            return;
        }
        AppContextHolder.hideSoftInput(cetPhone.getCet_input());
        GetVCodeRequestParams params = new GetVCodeRequestParams();
        params.phone = cetPhone.getText();
        if (null != presenter) {
            presenter.requestVCode(params);
        }
        // The lockout starts as soon as the request is issued, before any reply, so a failed
        // request still disables the button for the full minute.
        cancelCountDown();
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(AppContextHolder.getResources().getColor(R.color.color_757575));
        // The timer runs 60000 ms with 1000 ms ticks. The label shows whole seconds by integer
        // division, so 59998 ms left reads "59S".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tvGetCode.setText(String.format("%dS", l / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the enabled state, label and colour that were changed just before the
                // timer started.
                tvGetCode.setEnabled(true);
                tvGetCode.setText(AppContextHolder.getString(R.string.text_get_verify_code));
                tvGetCode.setTextColor(AppContextHolder.getResources().getColor(R.color.color_1882ff));
            }
        };
        countDownTimer.start();
    }

    /**
     * 提交登录
     */
    private void submitLogin() {
        // A value of -1 means no error. Resource ids are positive, so err > 0 tells whether a tip
        // id was chosen.
        int err = -1;
        // Checks stop at the first failure: phone length 11 first, then code length 6. The
        // password is only required to be non-empty, through the button state. For example, a
        // valid phone with a 5-character code shows the code-length tip.
        if (cetPhone.getText().length() != 11) {
            err = R.string.text_phone_len_error_tip;
        } else if (cetVCode.getText().length() != 6) {
            err = R.string.text_verify_code_len_error_tip;
        } else {
            AppContextHolder.hideSoftInput(cetPhone.getCet_input());
            // The loading view shown here is hidden again in showLogin or showLoginError.
            lavLogin.setVisibility(View.VISIBLE);
            LoginRequestParams params = new LoginRequestParams();
            params.phone = cetPhone.getText();
            // The password is sent as the upper-cased output of PasswordHasher, not as typed.
            params.password = PasswordHasher.hash(cetPsd.getText()).toUpperCase();
            params.cid = UserSession.getInstance().getClientId();
            params.captcha = cetVCode.getText();
            params.deviceId = UserSession.getInstance().getUuid();
            if (null != presenter) {
                presenter.requestLogin(params);
            }
        }
        if (err > 0) ToastUtils.show(this, AppContextHolder.getString(err));
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onTextLenChange(View view, int length) {
        // Ignores its arguments and rechecks all three fields. Any change in any field therefore
        // re-evaluates the button, and one empty field disables it with the invalid background.
        if (TextUtils.isEmpty(cetPhone.getText()) || TextUtils.isEmpty(cetPsd.getText())
                || TextUtils.isEmpty(cetVCode.getText())) {
            btnLogin.setEnabled(false);
            btnLogin.setBackgroundResource(R.drawable.module_user_center_bg_btn_invalid);
        } else {
            btnLogin.setEnabled(true);
            btnLogin.setBackgroundResource(R.drawable.module_user_center_bg_btn_valid);
        }
    }

    @Override
    public void showVCode(GetVCodeResponse response) {
        // The response is not read; success only moves the keyboard to the code field.
        AppContextHolder.showSoftInput(cetVCode.getCet_input());
    }

    @Override
    public void showLogin(LoginResponse response) {
        lavLogin.setVisibility(View.GONE);
        // A null response only hides the loading view and leaves the screen open.
        if (null != response) {
            //登录成功，保存令牌和账户信息
            UserSession.getInstance().setToken(response.zjyq_token);
            UserSession.getInstance().setAccount(response.user_info);
            // When this activity is the root of its task, finishing would leave no screen behind
            // it, so the main path is opened first. Otherwise finishing returns to whatever
            // started it.
            if (isTaskRoot()) {
                Router.with(this).navigate(AppContextHolder.getString(R.string.path_main));
            }
            // Runs after the token and account are stored and before finish, so the session is
            // already set when the pending requests run.
            MonitorResponseParser.getPendingRequests().executeAll();
            finish();
        }
    }

    @Override
    public void showError(MonitorException me) {
        // Network-class error codes get the fixed verify-code failure text; any other error shows
        // its own message.
        ToastUtils.show(this, ErrorCodeChecker.isNetworkError(me.getErrorCode()) ?
                AppContextHolder.getString(R.string.text_fail_get_verify_code) : me.getMessage());
    }

    @Override
    public void showLoginError(MonitorException me) {
        lavLogin.setVisibility(View.GONE);
        ToastUtils.show(this, ErrorCodeChecker.isNetworkError(me.getErrorCode()) ?
                AppContextHolder.getString(R.string.text_fail_login) : me.getMessage());
    }

    /**
     * Registering this activity on all three fields makes onTextLenChange the single place that
     * sets the button state.
     */
    public void bindTextListeners() {
        cetPhone.setTextLenListener(this);
        cetPsd.setTextLenListener(this);
        cetVCode.setTextLenListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from touching this screen's views after
        // destruction. The presenter is released after that.
        super.onDestroy();
        cancelCountDown();
        if (null != presenter) {
            presenter.release();
        }
    }

    @Override
    public void onBackPressed() {
        // 返回键，不响应
    }
}
