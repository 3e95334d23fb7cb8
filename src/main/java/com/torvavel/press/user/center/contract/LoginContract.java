/*
 * Splits login into view, model and presenter roles. The presenter takes VCode and login
 * parameters, and the model returns each result as a Flowable. The view shows the VCode response,
 * the login response or an error.
 */
package com.torvavel.press.user.center.contract;

import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.bean.params.GetVCodeRequestParams;
import com.torvavel.press.user.center.bean.params.LoginRequestParams;
import com.torvavel.press.user.center.bean.response.GetVCodeResponse;
import com.torvavel.press.user.center.bean.response.LoginResponse;

import io.reactivex.Flowable;

/**
 * 登录协议 契约类
 */
public interface LoginContract {

    /**
     * Login failures have their own showLoginError, separate from the general showError.
     */
    interface LoginView {
        // 显示错误
        void showError(MonitorException e);

        // 显示 验证码
        void showVCode(GetVCodeResponse getVCodeResponse);

        // 显示登录
        void showLogin(LoginResponse loginResponse);

        // 显示登录错误
        void showLoginError(MonitorException e);
    }

    interface LoginModel {
        /**
         * 获取验证码
         *
         * @param vCodeParams 请求参数
         */
        Flowable<GetVCodeResponse> fetchVCode(GetVCodeRequestParams vCodeParams);

        /**
         * 进行登录
         *
         * @param loginParams 请求参数
         */
        Flowable<LoginResponse> fetchLogin(LoginRequestParams loginParams);
    }

    /**
     * requestVCode and requestLogin mirror fetchVCode and fetchLogin and take the same parameter
     * types.
     */
    interface LoginPresenter {
        /**
         * 释放资源
         */
        void release();

        /**
         * 请求获取验证码
         */
        void requestVCode(GetVCodeRequestParams params);

        /*
         * 请求登录
         */
        void requestLogin(LoginRequestParams params);
    }
}
