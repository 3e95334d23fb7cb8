/*
 * Connects the message view to its model. Each request method subscribes to the model's Flowable,
 * sends a successful response to the matching view method, and sends only MonitorException
 * failures to the view's error method; any other throwable is not shown. All subscriptions are
 * collected in one CompositeDisposable. detach disposes them and cancels network calls tagged with
 * the model through RequestTracker. The repository tags its calls with itself, so this matches
 * them when the model is that repository.
 */
package com.torvavel.press.user.center.message.mvp;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.contract.MessageContract;
import com.torvavel.press.user.center.bean.params.BatchReadMsgRequestParams;
import com.torvavel.press.user.center.bean.params.MessageRequestParams;
import com.torvavel.press.user.center.bean.response.BatchReadMsgResponse;
import com.torvavel.press.user.center.bean.response.MessageResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MessagePresenter {
    private MessageContract.MessageView view;
    private MessageContract.MessageModel model;
    private CompositeDisposable disposables;

    public MessagePresenter(MessageContract.MessageView view, MessageContract.MessageModel model) {
        this.view = view;
        this.model = model;
        disposables = new CompositeDisposable();
    }

    /**
     * clear, unlike dispose, leaves the composite usable, so the presenter can still start
     * requests after detach.
     */
    public void detach() {
        if (disposables != null) {
            disposables.clear();
        }
        RequestTracker.getInstance().cancelAll(model);
    }

    /**
     * Subscribing is what sends the request, since the model's Flowable only calls the API on
     * subscription.
     */
    public void markMessagesRead(BatchReadMsgRequestParams requestParams) {
        Disposable disposable = model.requestBatchRead(requestParams)
                .subscribe(new Consumer<BatchReadMsgResponse>() {
                    @Override
                    public void accept(BatchReadMsgResponse batchResult) {
                        view.showBatchReadResult(batchResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof MonitorException) {
                            view.showBatchReadError((MonitorException) throwable);
                        }
                    }
                });
        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    /**
     * loadType reaches the model, which uses FIRST_LOAD to decide whether a loading helper is
     * attached to this call.
     */
    public void loadMessages(MessageRequestParams requestParams, LoadType loadType) {
        Disposable disposable = model.requestMessages(requestParams, loadType)
                .subscribe(new Consumer<MessageResponse>() {
                    @Override
                    public void accept(MessageResponse messageResponse) {
                        view.showMessages(messageResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof MonitorException) {
                            view.showError((MonitorException) throwable);
                        }
                    }
                });
        if (disposables != null) {
            disposables.add(disposable);
        }
    }
}
