/*
 * Links a registration view to a model. register subscribes to the model's Flowable, passes a
 * response to the view's showRegResult and a MonitorException to showError, and keeps each
 * subscription in a CompositeDisposable. detach clears those subscriptions and cancels network
 * requests tagged with the model, so callbacks stop reaching a view that has gone away.
 */
package com.torvavel.press.user.center.reg.registration;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.contract.RegContract;
import com.torvavel.press.user.center.bean.params.RegRequestParams;
import com.torvavel.press.user.center.bean.response.RegResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RegPresenter {
    private RegContract.RegView view;
    private RegContract.RegModel model;
    private CompositeDisposable disposables;

    public RegPresenter(RegContract.RegView view, RegContract.RegModel model) {
        this.view = view;
        this.model = model;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Call when the view is torn down; after clear() the composite still accepts new disposables,
     * so a later register call still works.
     */
    public void detach(){
        if (this.disposables != null){
            this.disposables.clear();
        }
        // RegRemoteModel tags its request with the model instance, so cancelling by this.model
        // stops the HTTP call as well as the subscription.
        RequestTracker.getInstance().cancelAll(this.model);
    }

    public void register(RegRequestParams params) {
        Disposable disposable = this.model.requestReg(params).subscribe(new Consumer<RegResponse>() {
            @Override
            public void accept(@NonNull RegResponse regResponse) throws Exception {
                view.showRegResult(regResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // Only MonitorException reaches the view; any other throwable is dropped here.
                if (throwable instanceof MonitorException) {
                    view.showError((MonitorException)throwable);
                }
            }
        });
        if (disposables != null){
            disposables.add(disposable);
        }
    }
}
