/*
 * Registration contract: RegModel sends RegRequestParams and returns a Flowable of RegResponse,
 * which RegView shows, or RegView shows a MonitorException.
 */
package com.torvavel.press.user.center.contract;

import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.bean.params.RegRequestParams;
import com.torvavel.press.user.center.bean.response.RegResponse;

import io.reactivex.Flowable;

/**
 * 描述：注册协议 契约类
 */
public interface RegContract {
    /**
     * Only two outcomes reach the view: the response or an error.
     */
    interface RegView {
        // 显示错误
        void showError(MonitorException e);

        // 显示注册结果
        void showRegResult(RegResponse regResponse);
    }

    interface RegModel {
        /**
         * 请求注册
         * @param regParams 注册参数
         */
        Flowable<RegResponse> requestReg(RegRequestParams regParams);
    }
}
