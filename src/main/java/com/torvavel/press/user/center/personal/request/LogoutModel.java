/*
 * Offers two Flowables for logging out. requestLogout sends a parameterless GET to the logout path
 * and emits one response or a MonitorException. checkLogoutState clears Glide's disk cache and the
 * app cache on an IO thread, then emits the Boolean that CacheUtils returns. Both do their work
 * only when subscribed and emit at most one item before completing. Network requests are tagged
 * with this model so RequestTracker can cancel them by that tag.
 */
package com.torvavel.press.user.center.personal.request;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.bean.response.LogoutResponse;
import com.torvavel.press.user.center.contract.LogoutContract;
import com.torvavel.press.user.center.util.CacheUtils;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class LogoutModel implements LogoutContract.LogoutModel {

    /**
     * 退出登录
     */
    @Override
    public Flowable<LogoutResponse> requestLogout() {
        return Flowable.create(new FlowableOnSubscribe<LogoutResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<LogoutResponse> emitter) {
                new BaseApi(new UiCallback<LogoutResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onData(LogoutResponse data) {
                        if (emitter.isCancelled()) {
                            return;
                        }
                        // RxJava 2 emitters reject null, so an empty answer is passed on as an empty
                        // response.
                        emitter.onNext(data == null ? new LogoutResponse() : data);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        if (emitter.isCancelled()) {
                            return;
                        }
                        // The server message and code travel in a MonitorException, which the
                        // presenter checks for by type.
                        emitter.onError(new MonitorException(msg, code));
                    }

                }, ApiType.GET) {

                    // The logout call carries no parameters, so nothing is added here.
                    @Override
                    public void setParams(Object... params) {
                    }

                    @Override
                    public String getUrl() {
                        return AppContextHolder.getString(R.string.api_path_logout);
                    }

                }.setTag(LogoutModel.this).executeWithParams();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 清除缓存
     */
    @Override
    public Flowable<Boolean> checkLogoutState(Context context) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // If the subscriber has already cancelled, both cache clears are skipped.
                if (emitter.isCancelled()) {
                    return;
                }
                //使用Glide 清除磁盘的缓存
                Glide.get(context).clearDiskCache();
                // Only CacheUtils' result is emitted; if Glide's clear throws, Flowable.create
                // passes the exception to onError instead.
                emitter.onNext(CacheUtils.clearCache(context));
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }
}
