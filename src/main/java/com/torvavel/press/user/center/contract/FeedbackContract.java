/*
 * Pairs the feedback screen with its data source: FeedbackModel turns request parameters into a
 * Flowable of FeedbackResponse, and FeedbackView shows either that response or a MonitorException.
 */
package com.torvavel.press.user.center.contract;

import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.bean.params.FeedbackRequestParams;
import com.torvavel.press.user.center.bean.response.FeedbackResponse;

import io.reactivex.Flowable;

public interface FeedbackContract {
    interface FeedbackView {
        // 显示错误
        void showError(MonitorException e);
        // 显示意见反馈结果
        void showFeedbackResult(FeedbackResponse feedbackResponse);
    }

    interface FeedbackModel {
        /**
         * 请求意见反馈
         *
         * @param feedbackParams 反馈参数
         */
        Flowable<FeedbackResponse> requestFeedback(FeedbackRequestParams feedbackParams);
    }
}
