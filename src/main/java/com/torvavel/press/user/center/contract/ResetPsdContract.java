/*
 * ResetPsd contract with two requests: ResetPsdModel requests a VCode and a reset, each returning
 * a Flowable. ResetPsdView shows the VCode response, the reset result or an error.
 */
package com.torvavel.press.user.center.contract;

import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.bean.params.GetVCodeRequestParams;
import com.torvavel.press.user.center.bean.params.ResetPsdRequestParams;
import com.torvavel.press.user.center.bean.response.GetVCodeResponse;
import com.torvavel.press.user.center.bean.response.ResetPsdResponse;

import io.reactivex.Flowable;

/**
 * 描述：重置密码 契约类
 */
public interface ResetPsdContract {

    /**
     * Reset failures use showResetPsdError, apart from the general showError.
     */
    interface ResetPsdView {
        // 显示错误
        void showError(MonitorException e);

        // 显示验证码
        void showVCode(GetVCodeResponse vCodeResponse);

        // 显示重置密码结果
        void showResetPsdResult(ResetPsdResponse resetPsdResponse);

        // 显示重置密码错误
        void showResetPsdError(MonitorException e);
    }

    /**
     * Takes GetVCodeRequestParams and returns GetVCodeResponse just as LoginContract does, though
     * the method is requestVCode rather than fetchVCode.
     */
    interface ResetPsdModel {
        /**
         * 请求验证码
         *
         * @param vCodeParams 验证码参数
         */
        Flowable<GetVCodeResponse> requestVCode(GetVCodeRequestParams vCodeParams);

        /**
         * 请求重置密码
         *
         * @param resetPsdParams 密码重置参数
         */
        Flowable<ResetPsdResponse> requestResetPsd(ResetPsdRequestParams resetPsdParams);
    }
}
