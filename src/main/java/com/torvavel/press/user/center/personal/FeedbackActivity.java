/*
 * Collects free-text feedback, submits it through a presenter, and closes the screen shortly after
 * a success. onCreate binds the text field, creates the presenter and routes the top bar's submit
 * button to onSubmitClick. onSubmitClick checks the text and hands request params to the
 * presenter; results come back through the FeedbackView callbacks showFeedbackResult and
 * showError. On success a 2-second RxJava timer finishes the activity, and onDestroy detaches the
 * presenter and disposes that timer.
 */
package com.torvavel.press.user.center.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.utils.ErrorCodeChecker;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.contract.FeedbackContract;
import com.torvavel.press.user.center.contract.SubmitListener;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolder;
import com.torvavel.press.user.center.base.toolbar.MonitorTopBarHolderFactory;
import com.torvavel.press.user.center.bean.params.FeedbackRequestParams;
import com.torvavel.press.user.center.bean.response.FeedbackResponse;
import com.torvavel.press.user.center.personal.request.FeedbackModel;
import com.torvavel.press.user.center.personal.request.FeedbackPresenter;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 功能描述:意见反馈
 */
public class FeedbackActivity extends MonitorActivity implements FeedbackContract.FeedbackView, SubmitListener {

    private MonitorTopBarHolder topBar;

    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;//反馈内容

    private FeedbackPresenter presenter;
    /**
     * Delayed-close subscription, kept so onDestroy can dispose it; it stays null until a
     * submission succeeds.
     */
    private Disposable closeTimer;

    private final int maxLength = 2000;

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        // initToolbar dereferences topBar without a null check, so this holder must already be
        // set by the time onCreate calls initToolbar.
        topBar = MonitorTopBarHolderFactory.createWithTitle(parent, this, AppContextHolder.getString(R.string.text_feedback));
        return topBar.getView();
    }

    @Override
    public void showError(MonitorException e) {
        // Network-type error codes get a generic network message; any other error shows the
        // exception's own message.
        ToastUtils.show(this, ErrorCodeChecker.isNetworkError(e.getErrorCode()) ? AppContextHolder.getString(R.string.text_error_network) : e.getMessage());
    }

    @SuppressLint("CheckResult")
    @Override
    public void showFeedbackResult(FeedbackResponse feedbackResponse) {
        //隐藏键盘
        AppContextHolder.hideSoftInput(etFeedbackContent);
        ToastUtils.showSuccess(this, AppContextHolder.getString(R.string.text_feedback_success_tip));
        //延时2秒关闭当前页面
        closeTimer = Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                // If onDestroy disposes the subscription before the 2000 ms pass, this call does
                // not run.
                FeedbackActivity.this.finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_center_activity_feedback);
        // Must follow setContentView, because the binding looks up et_feedback_content in the
        // inflated layout and throws if it is missing.
        ButterKnife.bind(this);
        setGestureEnabled(false);
        configureWindow(true, true, true);
        presenter = new FeedbackPresenter(this, new FeedbackModel());
        initToolbar();
    }

    private void initToolbar() {
        // Shows the submit action and routes its clicks to onSubmitClick on this activity.
        topBar.setSubmitVisible(true);
        topBar.setSubmitListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detach();
        }
        // closeTimer is set only after a successful submit, so it is still null when the user
        // leaves earlier.
        if (null != closeTimer) {
            closeTimer.dispose();
        }
    }

    @Override
    public void onSubmitClick(View view) {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and is rejected
        // with a prompt instead of being sent.
        String feedbackContent = etFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtils.show(this, AppContextHolder.getString(R.string.text_input_feedback_tip));
            return;
        }

        FeedbackRequestParams params = new FeedbackRequestParams();
        params.feedback = feedbackContent;
        // Submits only while a presenter exists; without one the tap does nothing after
        // validation.
        if (null != presenter) {
            presenter.submitFeedback(params);
        }
    }
}
