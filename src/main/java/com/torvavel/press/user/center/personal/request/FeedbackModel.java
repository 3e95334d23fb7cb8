/*
 * Wraps one POST feedback request in a Flowable. Nothing is sent until someone subscribes; then a
 * BaseApi request is built, tagged with this model and run with the feedback text. Its callback
 * passes one response and completion, or a MonitorException carrying the server message and code,
 * to the emitter, unless the subscriber has already cancelled. The tag lets a caller cancel this
 * model's in-flight requests through RequestTracker.
 */
package com.torvavel.press.user.center.personal.request;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.bean.params.FeedbackRequestParams;
import com.torvavel.press.user.center.bean.response.FeedbackResponse;
import com.torvavel.press.user.center.contract.FeedbackContract;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class FeedbackModel implements FeedbackContract.FeedbackModel {

    /**
     * 提交意见反馈
     */
    @Override
    public Flowable<FeedbackResponse> requestFeedback(FeedbackRequestParams params) {
        // Flowable.create runs this block once per subscriber, so subscribing twice sends the
        // feedback twice; at most one item is emitted, so the BUFFER strategy never holds more
        // than one.
        return Flowable.create(new FlowableOnSubscribe<FeedbackResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<FeedbackResponse> emitter) {
                new BaseApi(new UiCallback<FeedbackResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onData(FeedbackResponse data) {
                        // Once the presenter has disposed the subscription, the late server answer
                        // is dropped instead of being emitted.
                        if (emitter.isCancelled()) {
                            return;
                        }
                        // 返回数据为空时发送空结果
                        emitter.onNext(null == data ? new FeedbackResponse() : data);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        if (emitter.isCancelled()) {
                            return;
                        }
                        // Message and code are wrapped in MonitorException so the presenter can
                        // tell server failures from other throwables by type.
                        emitter.onError(new MonitorException(msg, code));
                    }

                }, ApiType.POST) {

                    @Override
                    public void setParams(Object... params) {
                        // executeWithParams passes params.feedback as the only argument, which is
                        // stored under the "feedback" key; a call with no arguments adds nothing.
                        if (params.length >= 1) {
                            setExtra("feedback", params[0]);
                        }
                    }

                    @Override
                    public String getUrl() {
                        return AppContextHolder.getString(R.string.api_path_feedback);
                    }

                }.setTag(FeedbackModel.this)
                        .executeWithParams(params.feedback);
            }
        }, BackpressureStrategy.BUFFER);
    }
}
