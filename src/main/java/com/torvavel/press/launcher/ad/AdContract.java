/*
 * Declares the launch-ad contracts. A view receives either a loaded AdResponse or a
 * MonitorException, and a presenter is driven by start and stop. The ad can be loaded through
 * Flowable-based sources or reported through a callback.
 */
package com.torvavel.press.launcher.ad;

import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.launcher.bean.response.AdResponse;

import io.reactivex.Flowable;

public interface AdContract {

    interface View {
        void onAdLoaded(AdResponse data);

        void onAdError(MonitorException e);
    }

    interface Presenter {
        void start();

        void stop();
    }

    interface Repository {
        Flowable<AdResponse> loadAd();
    }

    interface AdDataSource{
        Flowable<AdResponse> load();
    }

    /**
     * Callback form of an ad load, which reports either success with the response or failure with
     * a MonitorException.
     */
    interface AdCallback{
        void onSuccess(AdResponse data);
        void onError(MonitorException e);
    }

    interface CountDownListener {

        /**
         * 倒计时结束
         */
        void onCountDownFinished();

        /**
         * 点击跳过
         */
        void onSkip();
    }
}
