/*
 * Contract for the message list. MessageModel loads messages for given parameters and a LoadType,
 * and also does a batch read; each returns a Flowable. MessageView shows either result and has a
 * separate error callback for the batch read.
 */
package com.torvavel.press.user.center.contract;

import android.view.View;

import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.bean.params.BatchReadMsgRequestParams;
import com.torvavel.press.user.center.bean.params.MessageRequestParams;
import com.torvavel.press.user.center.bean.response.BatchReadMsgResponse;
import com.torvavel.press.user.center.bean.response.MessageResponse;

import io.reactivex.Flowable;

/**
 * 消息列表 契約類
 */

public interface MessageContract {
    /**
     * getLoadingView exposes a View from the screen itself; list errors go to showError and
     * batch-read errors go to showBatchReadError.
     */
    interface MessageView {
        // 加载视图
        View getLoadingView();
        // 显示错误
        void showError(MonitorException e);
        // 显示消息列表
        void showMessages(MessageResponse messageResponse);
        // 显示一键已读结果
        void showBatchReadResult(BatchReadMsgResponse batchReadMsgResponse);
        // 显示一键已读错误
        void showBatchReadError(MonitorException e);
    }

    /**
     * requestMessages takes the LoadType alongside the parameters, so the same call can serve
     * different kinds of load.
     */
    interface MessageModel {
        /**
         * 请求消息列表数据
         *
         * @param loadType   加载类型
         * @param requestParams 请求参数
         */
        Flowable<MessageResponse> requestMessages(MessageRequestParams requestParams, LoadType loadType);

        /**
         * 一键已读
         *
         * @param batchReadMsgParams 请求参数
         */
        Flowable<BatchReadMsgResponse> requestBatchRead(BatchReadMsgRequestParams batchReadMsgParams);
    }
}
