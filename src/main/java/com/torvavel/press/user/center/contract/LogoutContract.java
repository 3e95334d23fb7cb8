/*
 * Describes logout as a view and model pair. The model sends a logout request and checks, given a
 * Context, whether the user is logged out, returning each as a Flowable. The view shows the
 * response, the Boolean state or an error.
 */
package com.torvavel.press.user.center.contract;

import android.content.Context;

import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.bean.response.LogoutResponse;

import io.reactivex.Flowable;

/**
 * 描述：退出协议 契约类
 */
public interface LogoutContract {

    interface LogoutView {

        // 显示错误
        void showError(MonitorException e);

        // 显示退出结果
        void showLogoutResult(LogoutResponse logoutResult);

        // 显示退出状态
        void showLogoutState(boolean isLogout);
    }

    interface LogoutModel {
        /**
         * 发起退出请求
         */
        Flowable<LogoutResponse> requestLogout();

        /**
         * 检测是否退出状态
         */
        Flowable<Boolean> checkLogoutState(Context context);
    }
}
