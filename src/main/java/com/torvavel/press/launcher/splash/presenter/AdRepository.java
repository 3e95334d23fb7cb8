/*
 * Loads the splash ad with a one-second limit on the network request, falling back to the last ad
 * cached in shared preferences. fetchAdFromNetwork wraps a callback-based GET in a Flowable that
 * either emits one response and completes or fails with a MonitorException. loadAd applies the
 * timeout and moves delivery to the main thread. The request is tagged with this repository so
 * AdPresenter.stop can cancel it.
 */
package com.torvavel.press.launcher.splash.presenter;

import android.text.TextUtils;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.launcher.R;
import com.torvavel.press.launcher.ad.AdContract;
import com.torvavel.press.launcher.bean.global.LauncherConstants;
import com.torvavel.press.launcher.bean.response.AdResponse;
import com.selrovel.core.prefs.SharedPrefs;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.JsonUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AdRepository implements AdContract.Repository {

    /**
     * Reads the JSON that AdFragment stored after its last successful load. With nothing stored,
     * the Flowable completes without emitting, so the view gets no onAdLoaded call.
     */
    private Flowable<AdResponse> loadCachedAd() {
        String cache = SharedPrefs.getInstance().getString(LauncherConstants.SPKey.AD_CACHE, "");
        if (!TextUtils.isEmpty(cache)) {
            return Flowable.just(JsonUtils.fromJson(cache, AdResponse.class));
        } else {
            return Flowable.empty();
        }
    }

    private Flowable<AdResponse> fetchAdFromNetwork() {
        return Flowable.create(new FlowableOnSubscribe<AdResponse>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<AdResponse> emitter) {
                //调用请求
                new BaseApi<AdResponse>(new UiCallback<AdResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(AdResponse adResponse) {
                        // The check avoids emitting after the subscriber has gone, for example
                        // once the timeout has switched to the cache.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(adResponse);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String s, int i) {
                        if (!emitter.isCancelled()) {
                            // The callback's message and code travel in the MonitorException, the
                            // only error type AdPresenter passes on to the view.
                            emitter.onError(new MonitorException(s, i));
                        }
                    }
                }, ApiType.GET) {
                    @Override
                    public void setParams(Object... objects) {

                    }

                    @Override
                    public String getUrl() {
                        return AppContextHolder.getString(R.string.api_path_start_page);
                    }
                }.setTag(AdRepository.this)
                        .executeWithParams();
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<AdResponse> loadAd() {
        // If no response arrives within 1000 ms the timeout switches to the cached stream; for
        // example, a 1.2 s server reply is discarded and the stored ad is shown instead.
        // loadCachedAd() is called while the chain is built, so the preference read and JSON parse
        // run on the caller's thread, not on the io scheduler.
        return fetchAdFromNetwork()
                .timeout(1000, TimeUnit.MILLISECONDS, loadCachedAd())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
