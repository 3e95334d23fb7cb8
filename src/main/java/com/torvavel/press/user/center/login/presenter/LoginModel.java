/*
 * Wraps two network calls as Flowables: fetching a verification code by phone, and logging in.
 * Each emits one response and completes, or fails with a MonitorException. Each call builds its
 * BaseApi inside subscribe, so nothing is sent until a subscriber arrives. The BaseApi callback
 * feeds the emitter, setParams maps positional arguments to named request fields, and getUrl reads
 * the endpoint from string resources. BUFFER backpressure holds the single item until the
 * subscriber requests it.
 */
package com.torvavel.press.user.center.login.presenter;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.contract.LoginContract;
import com.torvavel.press.user.center.bean.params.GetVCodeRequestParams;
import com.torvavel.press.user.center.bean.params.LoginRequestParams;
import com.torvavel.press.user.center.bean.response.GetVCodeResponse;
import com.torvavel.press.user.center.bean.response.LoginResponse;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class LoginModel implements LoginContract.LoginModel {

    @Override
    public Flowable<GetVCodeResponse> fetchVCode(final GetVCodeRequestParams params) {

        // The request is created inside subscribe, so the Flowable is cold: subscribing twice
        // sends two separate requests.
        return Flowable.create(new FlowableOnSubscribe<GetVCodeResponse>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<GetVCodeResponse> emitter) {
                final BaseApi api = new BaseApi(new UiCallback<GetVCodeResponse>() {
                    // onStart does no work here; only onData and onError drive the emitter.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(GetVCodeResponse response) {
                        // An empty answer is passed on as an empty response.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(response == null ? new GetVCodeResponse() : response);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int httpCode) {
                        // As with data, an error is dropped once the subscriber has cancelled, so
                        // a late failure is not pushed into a disposed stream.
                        if (!emitter.isCancelled()) {
                            // The message and HTTP code from the network layer are carried in a
                            // MonitorException, which the presenter checks for by type.
                            emitter.onError(new MonitorException(errorMsg, httpCode));
                        }
                    }
                }, ApiType.GET) {
                    @Override
                    public void setParams(Object... params) {
                        // Arguments are read by position, and with none the phone field is simply
                        // not set; executeWithParams below passes params.phone as the only
                        // argument.
                        if (params.length >= 1) {
                            setExtra("phone", params[0]);
                        }
                    }

                    @Override
                    public String getUrl() {
                        return AppContextHolder.getString(R.string.api_get_captcha);
                    }
                };
                // Inside subscribe, this refers to the enclosing anonymous FlowableOnSubscribe, so
                // that instance becomes the request's tag.
                api.setTag(this).executeWithParams(params.phone);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<LoginResponse> fetchLogin(final LoginRequestParams params) {

        return Flowable.create(new FlowableOnSubscribe<LoginResponse>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<LoginResponse> emitter) {
                final BaseApi api = new BaseApi(new UiCallback<LoginResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(LoginResponse response) {
                        // The check keeps a result from reaching a subscriber that has already
                        // disposed. An empty answer carries no token, so it fails the login.
                        if (!emitter.isCancelled()) {
                            // A null response becomes an error built from the text_fail_login
                            // string and a fixed code, so subscribers see a single failure path
                            // whether the call failed or returned nothing.
                            if (response == null) {
                                emitter.onError(new MonitorException(AppContextHolder.getString(R.string.text_fail_login), 200104));
                                return;
                            }
                            emitter.onNext(response);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int httpCode) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(errorMsg, httpCode));
                        }
                    }
                }, ApiType.POST) {
                    @Override
                    public void setParams(Object... params) {
                        // All five fields are set only when at least five arguments arrive; fewer
                        // leaves the request without extras. The order must match
                        // executeWithParams: phone, password, cid, captcha, deviceId.
                        if (params.length >= 5) {
                            setExtra("phone", params[0]);
                            setExtra("password", params[1]);
                            setExtra("cid", params[2]);
                            setExtra("captcha", params[3]);
                            setExtra("deviceId", params[4]);
                        }
                    }

                    @Override
                    public String getUrl() {
                        return AppContextHolder.getString(R.string.api_path_login);
                    }
                };
                // Tagged with the model instance, which is the object LoginPresenter.release
                // passes to RequestTracker.cancelAll, so a release cancels this request while it
                // is in flight.
                api.setTag(LoginModel.this).executeWithParams(
                        params.phone, params.password, params.cid, params.captcha, params.deviceId);
            }
        }, BackpressureStrategy.BUFFER);
    }
}
