/*
 * Connects the login view to the model. Each request method subscribes to the model's Flowable,
 * hands a result to the matching view method, and passes MonitorException failures to the view's
 * error method. Every subscription goes into one CompositeDisposable, so release can drop them
 * together and ask RequestTracker to cancel requests tagged with the model.
 */
package com.torvavel.press.user.center.login.presenter;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.contract.LoginContract;
import com.torvavel.press.user.center.bean.params.GetVCodeRequestParams;
import com.torvavel.press.user.center.bean.params.LoginRequestParams;
import com.torvavel.press.user.center.bean.response.GetVCodeResponse;
import com.torvavel.press.user.center.bean.response.LoginResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginPresenter implements LoginContract.LoginPresenter {

    private LoginContract.LoginView view;
    private LoginContract.LoginModel model;
    /**
     * Holds each live subscription; clear in release disposes them but leaves the container usable
     * for later requests.
     */
    private CompositeDisposable disposables;

    public LoginPresenter(LoginContract.LoginView view, LoginContract.LoginModel model) {
        this.view = view;
        this.model = model;

        disposables = new CompositeDisposable();
    }

    @Override
    public void release() {
        if (null != disposables) {
            disposables.clear();
        }

        // Disposing only stops delivery to the view; this call cancels, in the network layer,
        // requests tagged with the model object.
        RequestTracker.getInstance().cancelAll(model);
    }

    @Override
    public void requestVCode(GetVCodeRequestParams params) {
        Disposable disposable = model.fetchVCode(params)
                .subscribe(new Consumer<GetVCodeResponse>() {
                    @Override
                    public void accept(GetVCodeResponse response) {
                        view.showVCode(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // Only MonitorException errors reach the view; any other Throwable is
                        // consumed here with no callback.
                        if (throwable instanceof MonitorException) {
                            view.showError((MonitorException) throwable);
                        }
                    }
                });

        disposables.add(disposable);
    }

    @Override
    public void requestLogin(LoginRequestParams params) {
        Disposable disposable = model.fetchLogin(params)
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse response) {
                        // showLogin always gets a non-null response, since the model turns a null
                        // answer into an error.
                        view.showLogin(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof MonitorException) {
                            // Login failures go to showLoginError, kept apart from showError,
                            // which the code request uses.
                            view.showLoginError((MonitorException) throwable);
                        }
                    }
                });
        disposables.add(disposable);
    }
}
