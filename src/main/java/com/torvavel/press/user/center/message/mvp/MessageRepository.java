/*
 * Implements the message model by wrapping callback-style BaseApi calls in Flowables. Each
 * Flowable emits one response and completes, or fails with a MonitorException built from the error
 * message and code. The API call runs only when the Flowable is subscribed, so each subscription
 * sends a new request. Every call is tagged with this repository so it can be cancelled as a
 * group. The message-list call can also carry a LoadingHelper built from the view's loading view.
 */
package com.torvavel.press.user.center.message.mvp;

import android.text.TextUtils;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.loading.LoadingHelper;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.contract.MessageContract;
import com.torvavel.press.user.center.bean.params.BatchReadMsgRequestParams;
import com.torvavel.press.user.center.bean.params.MessageRequestParams;
import com.torvavel.press.user.center.bean.response.BatchReadMsgResponse;
import com.torvavel.press.user.center.bean.response.MessageResponse;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class MessageRepository implements MessageContract.MessageModel {
    private MessageContract.MessageView view;
    /**
     * Created only on a first load and reset to null when list data arrives, so later loads run
     * without it until the next first load creates one again.
     */
    private LoadingHelper loadingHelper;

    public MessageRepository(MessageContract.MessageView view) {
        this.view = view;
    }

    @Override
    public Flowable<BatchReadMsgResponse> requestBatchRead(BatchReadMsgRequestParams requestParams) {
        // BUFFER queues the single emitted value until the subscriber requests it.
        return Flowable.create(new FlowableOnSubscribe<BatchReadMsgResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<BatchReadMsgResponse> emitter) {
                new BaseApi(new UiCallback<BatchReadMsgResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(BatchReadMsgResponse data) {
                        // Skips emitting once the subscriber has cancelled, since the network
                        // callback can still arrive afterwards.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data == null ? new BatchReadMsgResponse() : data);
                            // One value and then completion, so each Flowable carries exactly one
                            // response; an empty answer is passed on as an empty response.
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(msg, code));
                        }
                    }
                }, ApiType.POST) {
                    // Sends the first argument, the request's ids, as the "ids" extra; with no
                    // arguments no extra is set.
                    @Override
                    public void setParams(Object... args) {
                        if (args.length >= 1) {
                            setExtra("ids", args[0]);
                        }
                    }

                    @Override
                    public String getUrl() {
                        // The endpoint path comes from a string resource rather than being built
                        // in code.
                        return AppContextHolder.getString(R.string.api_path_message_read_msg);
                    }
                }.setTag(MessageRepository.this).executeWithParams(requestParams.ids);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MessageResponse> requestMessages(MessageRequestParams requestParams, final LoadType loadType) {
        // The helper is made only if none exists, this is a FIRST_LOAD and the view supplies a
        // loading view. A later load-more call gets whatever helper is still held, which is null
        // once earlier data has arrived.
        if (loadingHelper == null && loadType == LoadType.FIRST_LOAD && view.getLoadingView() != null) {
            loadingHelper = new LoadingHelper(null, view.getLoadingView());
        }
        return Flowable.create(new FlowableOnSubscribe<MessageResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<MessageResponse> emitter) {
                new BaseApi(new UiCallback<MessageResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(MessageResponse data) {
                        // Reset before the cancel check, so the helper is dropped even when no
                        // subscriber is left to receive the data.
                        loadingHelper = null;

                        if (!emitter.isCancelled()) {
                            // Unlike the batch-read call, the response is passed on unchanged.
                            emitter.onNext(data);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(msg, code));
                        }
                    }
                }, ApiType.GET) {
                    // args: last_time (may be empty), size
                    @Override
                    public void setParams(Object... args) {
                        // Both arguments must be present or nothing is set. An empty or null
                        // last_time is left out and size is always sent, e.g. last_time "" with
                        // size 20 sends only size=20. The first argument is cast to String, so it
                        // must be a String or null.
                        if (args.length >= 2) {
                            if (!TextUtils.isEmpty((String) args[0])) {
                                setExtra("last_time", args[0]);
                            }
                            setExtra("size", args[1]);
                        }
                    }

                    @Override
                    public String getUrl() {
                        // The list endpoint path also comes from a string resource.
                        return AppContextHolder.getString(R.string.api_path_message_list);
                    }
                }.setTag(MessageRepository.this)
                        .setCallback(loadingHelper)
                        .executeWithParams(requestParams.last_time, requestParams.size);
            }
        }, BackpressureStrategy.BUFFER);
    }
}
