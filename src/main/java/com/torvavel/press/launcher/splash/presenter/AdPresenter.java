/*
 * Connects the ad view to the repository. start subscribes to loadAd and hands each response to
 * onAdLoaded. stop disposes that subscription and cancels network requests tagged with the
 * repository. AdFragment calls start once its view exists and stop when the view is destroyed.
 */
package com.torvavel.press.launcher.splash.presenter;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.launcher.ad.AdContract;
import com.torvavel.press.launcher.bean.response.AdResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AdPresenter implements AdContract.Presenter {

    private AdContract.View view;
    private AdContract.Repository repository;

    private CompositeDisposable disposables;

    public AdPresenter(AdContract.View view, AdContract.Repository repository) {
        this.view = view;
        this.repository = repository;
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
        Disposable disposable = repository
                .loadAd()
                .subscribe(new Consumer<AdResponse>() {
                    @Override
                    public void accept(@NonNull AdResponse adResponse) {
                        view.onAdLoaded(adResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // Only MonitorException errors reach the view; any other Throwable is
                        // dropped here without notice.
                        if (throwable instanceof MonitorException)
                            view.onAdError((MonitorException) throwable);
                    }
                });

        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public void stop() {
        if (disposables != null) {
            // clear rather than dispose leaves the container usable, so start can subscribe again
            // after stop.
            disposables.clear();
        }
        // Matches the tag AdRepository sets on its request, so this cancels only calls made by
        // that repository instance.
        RequestTracker.getInstance().cancelAll(repository);
    }
}
