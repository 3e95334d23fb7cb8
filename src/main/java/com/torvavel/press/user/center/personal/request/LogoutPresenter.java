/*
 * Connects the logout view to the logout model through two independent flows. logout forwards the
 * server response, or a MonitorException, to the view. clearGlideCache moves the cache-clearing
 * result to the main thread and always ends in showLogoutState, with false on failure. Both
 * subscriptions go into one CompositeDisposable, so detach drops their callbacks and then cancels
 * network requests tagged with the model.
 */
package com.torvavel.press.user.center.personal.request;

import android.content.Context;
import android.util.Log;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.bean.response.LogoutResponse;
import com.torvavel.press.user.center.contract.LogoutContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * description：退出登录
 */
public class LogoutPresenter {

    /**
     * 退出登录视图
     */
    private LogoutContract.LogoutView logoutView;
    /**
     * 请求数据
     */
    private LogoutContract.LogoutModel logoutModel;

    /**
     * RxJava 容器
     */
    private CompositeDisposable disposables;

    public LogoutPresenter(LogoutContract.LogoutView logoutView, LogoutContract.LogoutModel logoutModel){
        this.logoutView = logoutView;
        this.logoutModel = logoutModel;
        disposables = new CompositeDisposable();
    }

    /**
     * 解除绑定
     */
    public void detach() {
        //解除绑定
        if (null != disposables) {
            // clear disposes the pending subscriptions but leaves the container reusable.
            disposables.clear();
        }
        //取消网络请求
        RequestTracker.getInstance().cancelAll(logoutModel);
    }

    /**
     * 获取退出回调结果
     */
    public void logout() {
        //开始订阅
        Disposable disposable = logoutModel.requestLogout()
                .subscribe(new Consumer<LogoutResponse>() {
                    @Override
                    public void accept(LogoutResponse monitorResponse) {
                       // Runs on the thread the model's network callback emits on, as this flow
                       // applies no observeOn.
                       logoutView.showLogoutResult(monitorResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any other throwable ends the flow silently, with no view update.
                        if (throwable instanceof MonitorException) {
                            logoutView.showError((MonitorException) throwable);
                        }
                    }
                });
        if (null != disposables) {
            disposables.add(disposable);
        }
    }

    /**
     * 清除缓存
     */
    public void clearGlideCache(Context context) {
        //开始订阅
        Disposable disposable = logoutModel.checkLogoutState(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean cleared) {
                        // observeOn(AndroidSchedulers.mainThread()) above makes this and the error
                        // handler run on the main thread, so they can update the view directly.
                        Log.d("PersonalPresenter", "Glide 清除磁盘缓存："+cleared);
                        logoutView.showLogoutState(cleared);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d("PersonalPresenter", "Glide 清除磁盘缓存失败："+throwable.getMessage());
                        // A failure is reported as false, so the view gets a state in every
                        // outcome.
                        logoutView.showLogoutState(false);
                    }
                });
        // Tracking this subscription lets detach stop the result from reaching a destroyed view.
        if (null != disposables) {
            disposables.add(disposable);
        }
    }

}
