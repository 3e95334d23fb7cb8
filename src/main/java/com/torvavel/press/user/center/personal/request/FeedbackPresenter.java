/*
 * Connects the feedback view to the feedback model. submitFeedback subscribes to the model's
 * Flowable, sends the response to showFeedbackResult and sends a MonitorException to showError.
 * Each subscription is kept in a CompositeDisposable, so detach can drop pending callbacks and
 * then cancel the network requests tagged with the model. detach only clears the container, so
 * submitFeedback still works after it.
 */
package com.torvavel.press.user.center.personal.request;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.bean.params.FeedbackRequestParams;
import com.torvavel.press.user.center.bean.response.FeedbackResponse;
import com.torvavel.press.user.center.contract.FeedbackContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * description：提交意见反馈
 */
public class FeedbackPresenter {

    /**
     * 反馈结果视图
     */
    private FeedbackContract.FeedbackView feedbackView;
    /**
     * 请求数据
     */
    private FeedbackContract.FeedbackModel feedbackModel;

    /**
     * RxJava 容器
     */
    private CompositeDisposable disposables;

    public FeedbackPresenter(FeedbackContract.FeedbackView feedbackView, FeedbackContract.FeedbackModel feedbackModel) {
        this.feedbackView = feedbackView;
        this.feedbackModel = feedbackModel;
        disposables = new CompositeDisposable();
    }

    /**
     * 解除绑定
     */
    public void detach() {
        //解除绑定
        if (null != disposables) {
            // clear disposes the current subscriptions but, unlike dispose, leaves the container
            // accepting new ones.
            disposables.clear();
        }
        //取消网络请求
        RequestTracker.getInstance().cancelAll(feedbackModel);
    }

    /**
     * 提交意见
     */
    public void submitFeedback(FeedbackRequestParams params) {
        //开始订阅
        Disposable disposable = feedbackModel.requestFeedback(params)
                .subscribe(new Consumer<FeedbackResponse>() {
                    @Override
                    public void accept(FeedbackResponse monitorResponse) {
                        // No scheduler is applied, so this runs on whatever thread the model's
                        // callback emits on.
                        feedbackView.showFeedbackResult(monitorResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Throwables of any other type end the subscription without reaching the
                        // view.
                        if (throwable instanceof MonitorException) {
                            feedbackView.showError((MonitorException) throwable);
                        }
                    }
                });
        if (null != disposables) {
            disposables.add(disposable);
        }
    }

}
