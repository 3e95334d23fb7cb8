/*
 * Fetches the column list as a Flowable for ColumnPresenter. The GET request starts only when the
 * Flowable is subscribed. Its UI callback emits the response once and completes, or emits a
 * MonitorException with the server message and code. A LoadingHelper around the fragment's content
 * view is kept in a field and passed to the request as its loading callback. The request is tagged
 * with this model, so it can be cancelled by tag.
 */
package com.torvavel.press.report.column.mvp;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.loading.LoadingHelper;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.report.R;
import com.torvavel.press.report.bean.response.ColumnResponse;
import com.torvavel.press.report.callback.ColumnListContract;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * 栏目列表的model
 */
public class ColumnModel implements ColumnListContract.ColumnListModel {

    private ColumnListContract.ColumnListView view;

    private LoadingHelper loading;

    public ColumnModel(ColumnListContract.ColumnListView view) {
        this.view = view;
    }

    @Override
    public Flowable<ColumnResponse> requestColumns() {
        // A helper is made only when none exists and the content view is bound. A successful
        // response clears it, so the next call builds a new one, while after an error the old one
        // is reused.
        if (loading == null && view.getContentView() != null)
            loading = new LoadingHelper(null, view.getContentView());
        return Flowable.create(new FlowableOnSubscribe<ColumnResponse>() {
            @Override
            public void subscribe(FlowableEmitter<ColumnResponse> emitter) {
                new BaseApi<ColumnResponse>(new UiCallback<ColumnResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(ColumnResponse data) {
                        loading = null;
                        // Events are dropped once the subscriber has disposed, for example after
                        // ColumnPresenter.detach.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(msg, errorCode));
                        }
                    }
                }, ApiType.GET) {
                    @Override
                    public void setParams(Object... args) {
                    }

                    @Override
                    public String getUrl() {
                        return AppContextHolder.getString(R.string.api_path_columns_list);
                    }
                }.setTag(ColumnModel.this).setCallback(loading).execute();
            }
        }, BackpressureStrategy.BUFFER);

    }
}
