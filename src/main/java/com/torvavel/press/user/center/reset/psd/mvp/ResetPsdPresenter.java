/*
 * Connects the reset-password view to its model. Each request method subscribes to a Flowable from
 * the model, sends a result to the matching view callback and sends a MonitorException to an error
 * callback. Every subscription goes into one CompositeDisposable. detach clears those
 * subscriptions and asks RequestTracker to cancel requests filed under the model. Call detach when
 * the view goes away, so that no result arrives at a view that has been torn down.
 */
package com.torvavel.press.user.center.reset.psd.mvp;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.bean.params.GetVCodeRequestParams;
import com.torvavel.press.user.center.bean.params.ResetPsdRequestParams;
import com.torvavel.press.user.center.bean.response.GetVCodeResponse;
import com.torvavel.press.user.center.bean.response.ResetPsdResponse;
import com.torvavel.press.user.center.contract.ResetPsdContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Runs the reset-password requests and hands their results to the view.
 */
public class ResetPsdPresenter {
    private ResetPsdContract.ResetPsdView view;
    private ResetPsdContract.ResetPsdModel model;
    /**
     * Collects every request subscription, so detach can drop them all at once.
     */
    private CompositeDisposable disposables;

    public ResetPsdPresenter(ResetPsdContract.ResetPsdView view, ResetPsdContract.ResetPsdModel model) {
        this.view = view;
        this.model = model;
        this.disposables = new CompositeDisposable();
    }

    public void detach() {
        // clear disposes the current subscriptions but leaves the composite usable, so requests
        // made after detach still work.
        disposables.clear();
        // The remote model tags its requests with itself, so passing the model here matches those
        // tags.
        RequestTracker.getInstance().cancelAll(model);
    }

    public void requestVCode(GetVCodeRequestParams params) {
        disposables.add(model.requestVCode(params).subscribe(new Consumer<GetVCodeResponse>() {
            @Override
            public void accept(GetVCodeResponse response) {
                view.showVCode(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Only a MonitorException reaches the view; the view gets no callback for any
                // other Throwable.
                if (throwable instanceof MonitorException) {
                    view.showError((MonitorException) throwable);
                }
            }
        }));
    }

    public void resetPsd(ResetPsdRequestParams params) {
        disposables.add(model.requestResetPsd(params).subscribe(new Consumer<ResetPsdResponse>() {
            @Override
            public void accept(ResetPsdResponse response) {
                view.showResetPsdResult(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Filters errors the same way as the code request, but sends failures to the
                // reset-specific error callback.
                if (throwable instanceof MonitorException) {
                    view.showResetPsdError((MonitorException) throwable);
                }
            }
        }));
    }
}
