/*
 * Supplies the reset-password model's two requests as Flowables. The captcha request goes to a
 * LoginModel. The reset request wraps a callback-based POST in Flowable.create: one data callback
 * becomes a single value followed by completion, and an error callback becomes a MonitorException
 * that carries the server's message and code. Nothing is sent until the Flowable is subscribed,
 * and each subscription sends its own request.
 */
package com.torvavel.press.user.center.reset.psd.mvp;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.bean.params.GetVCodeRequestParams;
import com.torvavel.press.user.center.bean.params.ResetPsdRequestParams;
import com.torvavel.press.user.center.bean.response.GetVCodeResponse;
import com.torvavel.press.user.center.bean.response.ResetPsdResponse;
import com.torvavel.press.user.center.contract.ResetPsdContract;
import com.torvavel.press.user.center.login.presenter.LoginModel;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * The reset-password requests: the captcha as at login, then the new password.
 */
public class ResetPsdRemoteModel implements ResetPsdContract.ResetPsdModel {

    /**
     * One LoginModel per instance, reused for every captcha request.
     */
    private final LoginModel loginModel = new LoginModel();

    @Override
    public Flowable<GetVCodeResponse> requestVCode(GetVCodeRequestParams vCodeParams) {
        return loginModel.fetchVCode(vCodeParams);
    }

    @Override
    public Flowable<ResetPsdResponse> requestResetPsd(final ResetPsdRequestParams params) {
        // The body below runs on each subscribe, so every subscriber triggers a new POST; BUFFER
        // holds the single value until downstream asks for it.
        return Flowable.create(new FlowableOnSubscribe<ResetPsdResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<ResetPsdResponse> emitter) {
                // The request is tagged with this model before it runs, which lets the presenter's
                // detach cancel it through the same object; the arguments reach setParams in the
                // order phone, new password, captcha.
                new BaseApi<ResetPsdResponse>(new UiCallback<ResetPsdResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onData(ResetPsdResponse response) {
                        // A cancelled emitter means the subscriber has gone, so late callbacks are
                        // dropped rather than emitted.
                        if (!emitter.isCancelled()) {
                            // RxJava does not accept null values, so a null body becomes an empty
                            // ResetPsdResponse.
                            emitter.onNext(response == null ? new ResetPsdResponse() : response);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String message, int code) {
                        if (!emitter.isCancelled()) {
                            // The server's message and code travel inside the exception, which the
                            // presenter passes on to the view.
                            emitter.onError(new MonitorException(message, code));
                        }
                    }
                }, ApiType.POST) {
                    @Override
                    public void setParams(Object... args) {
                        // The indexes follow the executeWithParams call: 0 is the phone, 1 the new
                        // password and 2 the captcha, each set under the key shown.
                        setExtra("phone", args[0]);
                        setExtra("password", args[1]);
                        setExtra("captcha", args[2]);
                    }

                    @Override
                    public String getUrl() {
                        // The path is read from a string resource through the app context each
                        // time a request is built.
                        return AppContextHolder.getString(R.string.api_path_reset_psd);
                    }
                }.setTag(ResetPsdRemoteModel.this).executeWithParams(params.phone, params.psd, params.captcha);
            }
        }, BackpressureStrategy.BUFFER);
    }
}
