/*
 * Turns a registration POST made through BaseApi into a Flowable that RegPresenter can subscribe
 * to. No request is sent until something subscribes; the UiCallback then emits one RegResponse and
 * completes, or emits a MonitorException that carries the server message and code. The request is
 * tagged with this model instance, and RegPresenter.detach passes that same instance to
 * RequestTracker.cancelAll to stop it.
 */
package com.torvavel.press.user.center.reg.registration;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.contract.RegContract;
import com.torvavel.press.user.center.bean.params.RegRequestParams;
import com.torvavel.press.user.center.bean.response.RegResponse;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class RegRemoteModel implements RegContract.RegModel {

    @Override
    public Flowable<RegResponse> requestReg(final RegRequestParams params) {
        // BUFFER holds items until the subscriber requests them; at most one item is ever emitted
        // here.
        return Flowable.create(new FlowableOnSubscribe<RegResponse>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<RegResponse> emitter) throws Exception {
                new BaseApi(new UiCallback<RegResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(RegResponse response) {
                        // Once the subscriber has disposed, the result is dropped rather than
                        // emitted into a cancelled emitter.
                        if (!emitter.isCancelled()){
                            // RxJava 2 rejects null in onNext, so a null body becomes an empty
                            // RegResponse and subscribers never receive null.
                            emitter.onNext(response == null ? new RegResponse() : response);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String message, int code) {
                        if (!emitter.isCancelled()){
                            // The message and numeric code are kept so the view can check the
                            // code, for example to tell network failures apart.
                            emitter.onError(new MonitorException(message, code));
                        }
                    }
                }, ApiType.POST) {
                    @Override
                    public void setParams(Object... args) {
                        // The arguments are positional and must follow the order given to
                        // executeWithParams below: phone, psd, name, company, device_type,
                        // device_id, cid. With fewer than seven arguments, no extras are set.
                        if (args.length >= 7){
                            setExtra("phone", args[0]);
                            setExtra("password", args[1]);
                            setExtra("user_name", args[2]);
                            setExtra("company_name", args[3]);
                            setExtra("device_type", args[4]);
                            setExtra("device_id", args[5]);
                            setExtra("cid", args[6]);
                        }
                    }

                    @Override
                    public String getUrl() {
                        // The endpoint path comes from a string resource read through the
                        // application context.
                        return AppContextHolder.getString(R.string.api_path_apply);
                    }
                }.setTag(RegRemoteModel.this).executeWithParams(params.phone, params.psd, params.name, params.company, params.device_type, params.device_id, params.cid);
            }
        }, BackpressureStrategy.BUFFER);
    }
}
