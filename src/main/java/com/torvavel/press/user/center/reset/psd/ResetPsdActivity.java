/*
 * Handles password reset for a phone number using a verification code. Taps on the get-code text
 * or the reset button go through click to requestVCode or submitReset. Each checks the input
 * lengths, builds a params object and hands it to the ResetPsdPresenter. The presenter reports
 * back through showVCode, showError, showResetPsdResult or showResetPsdError. A CountDownTimer
 * locks the get-code control for 60 seconds. onTextLenChange enables the reset button only while
 * all three fields are non-empty. A successful reset logs the session out and opens the login
 * route after a short delay.
 */
package com.torvavel.press.user.center.reset.psd;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daily.router.Router;

import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.utils.ErrorCodeChecker;
import com.torvavel.press.biz.core.utils.PasswordHasher;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.R2;
import com.torvavel.press.user.center.contract.ResetPsdContract;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolder;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolderFactory;
import com.torvavel.press.user.center.bean.params.GetVCodeRequestParams;
import com.torvavel.press.user.center.bean.params.ResetPsdRequestParams;
import com.torvavel.press.user.center.bean.response.GetVCodeResponse;
import com.torvavel.press.user.center.bean.response.ResetPsdResponse;
import com.torvavel.press.user.center.reset.psd.mvp.ResetPsdPresenter;
import com.torvavel.press.user.center.reset.psd.mvp.ResetPsdRemoteModel;
import com.torvavel.press.user.center.widget.ClearEditText;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ResetPsdActivity extends MonitorActivity implements ResetPsdContract.ResetPsdView, ClearEditText.TextLenListener {
    @BindView(R2.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R2.id.cet_verify_code)
    ClearEditText cetVCode;
    @BindView(R2.id.cet_new_password)
    ClearEditText cetNewPsd;
    @BindView(R2.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R2.id.btn_reset_psd)
    Button btnResetPsd;
    private MonitorTopBarHolder toolbarHolder;
    private ResetPsdPresenter presenter;
    
    private CountDownTimer countDownTimer;
    /**
     * Delay in milliseconds between the success toast and navigation to login.
     */
    private final int timeoutMillis = 2000;

    @OnClick({R2.id.tv_get_code, R2.id.btn_reset_psd})
    public void click(View v) {
        // Skips taps that come too close together, on top of the binding's own debouncing.
        if (ClickUtils.isFastClick()){
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_get_code) {
            requestVCode();
        } else if (i == R.id.btn_reset_psd) {
            submitReset();
        }
    }

    private void requestVCode() {
        // The phone number must be exactly 11 characters; no other format check is made here.
        if (this.cetPhone.getText().length() != 11){
            ToastUtils.showError(this, AppContextHolder.getString(R.string.text_phone_len_error_tip));
            return;
        }
        AppContextHolder.hideSoftInput(this.cetPhone.getCet_input());
        GetVCodeRequestParams params = new GetVCodeRequestParams();
        params.phone = this.cetPhone.getText();
        if (this.presenter != null){
            this.presenter.requestVCode(params);
        }
        // Any earlier timer is cancelled first, so that only one countdown updates tvGetCode.
        cancelCountDown();
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(AppContextHolder.getResources().getColor(R.color.color_757575));
        // 60000 ms in 1000 ms steps. onTick shows whole seconds left, so 59000 ms shows "59S". The
        // countdown starts as soon as the request is sent, whether or not it later succeeds.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(String.format("%dS", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Turns the control back on and restores its original label and colour.
                tvGetCode.setEnabled(true);
                tvGetCode.setText(AppContextHolder.getString(R.string.text_get_verify_code));
                tvGetCode.setTextColor(AppContextHolder.getResources().getColor(R.color.color_1882ff));
            }
        };
        countDownTimer.start();
    }

    private void submitReset() {
        if (this.cetPhone.getText().length() != 11){
            ToastUtils.showError(this, AppContextHolder.getString(R.string.text_phone_len_error_tip));
            return;
        }
        // The password length must be 6 to 10 characters inclusive, so 5 or 11 characters are
        // rejected.
        if (this.cetNewPsd.getText().length() < 6 || this.cetNewPsd.getText().length() > 10){
            ToastUtils.showError(this, AppContextHolder.getString(R.string.text_password_len_error_tip));
            return;
        }
        // The verification code must be exactly 6 characters.
        if (this.cetVCode.getText().length() != 6){
            ToastUtils.showError(this, AppContextHolder.getString(R.string.text_verify_code_len_error_tip));
            return;
        }
        AppContextHolder.hideSoftInput(this.cetPhone);
        ResetPsdRequestParams params = new ResetPsdRequestParams();
        params.phone = this.cetPhone.getText();
        // Only the upper-cased hash is placed in the params; the typed password itself is never
        // sent.
        params.psd = PasswordHasher.hash(this.cetNewPsd.getText()).toUpperCase();
        params.captcha = this.cetVCode.getText();
        if (this.presenter != null){
            this.presenter.resetPsd(params);
        }
    }

    /**
     * Setting the field to null makes a second call do nothing.
     */
    private void cancelCountDown(){
        if (this.countDownTimer != null){
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        this.toolbarHolder = MonitorTopBarHolderFactory.createWithTitle(parent, this,AppContextHolder.getString(R.string.text_reset_psd));
        return this.toolbarHolder.getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_center_activity_reset_psd);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        configureWindow(true, true, true);

        // The presenter is created after ButterKnife.bind, so the views exist before any callback
        // can reach them.
        presenter = new ResetPsdPresenter(this, new ResetPsdRemoteModel());
        bindTextListeners();
    }

    public void bindTextListeners(){
        cetPhone.setTextLenListener(this);
        cetNewPsd.setTextLenListener(this);
        cetVCode.setTextLenListener(this);
    }

    @Override
    public void onTextLenChange(View sender, int length) {
        // The button stays disabled while any one of the three fields is empty. Length rules are
        // checked only when the button is tapped.
        if (TextUtils.isEmpty(this.cetPhone.getText())
                || TextUtils.isEmpty(this.cetNewPsd.getText())
                || TextUtils.isEmpty(this.cetVCode.getText())){
            this.btnResetPsd.setEnabled(false);
            this.btnResetPsd.setBackgroundResource(R.drawable.module_user_center_bg_btn_invalid);
        } else {
            this.btnResetPsd.setEnabled(true);
            this.btnResetPsd.setBackgroundResource(R.drawable.module_user_center_bg_btn_valid);
        }
    }

    @Override
    public void showError(MonitorException exception) {
        // For network error codes, a fixed get-code failure message replaces the server message.
        ToastUtils.showError(this, ErrorCodeChecker.isNetworkError(exception.getErrorCode()) ? AppContextHolder.getString(R.string.text_fail_get_verify_code) : exception.getMessage());
    }

    @Override
    public void showVCode(GetVCodeResponse response) {
        AppContextHolder.showSoftInput(this.cetVCode.getCet_input());
    }

    @SuppressLint("CheckResult") 
    @Override
    public void showResetPsdResult(ResetPsdResponse response) {
        ToastUtils.showSuccess(this, AppContextHolder.getString(R.string.text_reset_psd_success_tip));
        // The session is logged out before navigating, so the login screen starts with no
        // logged-in user.
        UserSession.getInstance().logout();
        Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Runs after timeoutMillis (2000 ms), once the success toast has had time to show.
                Router.with(ResetPsdActivity.this).navigate(AppContextHolder.getString(R.string.path_login));
            }
        });
    }

    @Override
    public void showResetPsdError(MonitorException exception) {
        // Same mapping as showError, but with the reset-failure message for network errors.
        ToastUtils.showError(this, ErrorCodeChecker.isNetworkError(exception.getErrorCode()) ? AppContextHolder.getString(R.string.text_fail_reset_psd) : exception.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown keeps onTick and onFinish from touching views after
        // destruction. detach stops pending request callbacks.
        cancelCountDown();
        if (this.presenter != null){
            this.presenter.detach();
        }
    }
}
