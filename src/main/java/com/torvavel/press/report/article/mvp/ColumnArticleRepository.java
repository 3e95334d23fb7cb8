/*
 * Turns two GET endpoints into Flowables that emit one item: a page of a column's articles and the
 * column's info. Each Flowable builds and sends its BaseApi request only when subscribed. Success
 * goes to onNext and then onComplete. Failure goes to onError as a MonitorException carrying the
 * message and code. Both are skipped once the subscriber has cancelled. Requests are tagged with
 * this repository object, which is the key the presenters pass to RequestTracker.cancelAll.
 */
package com.torvavel.press.report.article.mvp;

import android.text.TextUtils;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.loading.LoadingHelper;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.report.R;
import com.torvavel.press.report.bean.params.ColumnArticleRequestParams;
import com.torvavel.press.report.bean.params.ColumnInfoRequestParams;
import com.torvavel.press.report.bean.response.ColumnArticleResponse;
import com.torvavel.press.report.bean.response.ColumnInfoResponse;
import com.torvavel.press.report.callback.ColumnContract;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class ColumnArticleRepository implements ColumnContract.ColumnModel {
    /**
     * Read only in requestArticles, to reach the RecyclerView that the first-load indicator
     * attaches to.
     */
    private ColumnContract.ColumnView mView;

    public ColumnArticleRepository(ColumnContract.ColumnView view) {
        this.mView = view;
    }


    @Override
    public Flowable<ColumnArticleResponse> requestArticles(ColumnArticleRequestParams param, LoadType loadType) {
        // Creation is lazy: each subscription runs subscribe again and sends its own request;
        // BUFFER matters little since at most one item is emitted.
        return Flowable.create(new FlowableOnSubscribe<ColumnArticleResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<ColumnArticleResponse> emitter) throws Exception {
                BaseApi request = new BaseApi(new UiCallback<ColumnArticleResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(ColumnArticleResponse columnResponse) {
                        // After the subscriber is disposed, for example by a presenter's detach, a
                        // late response is dropped instead of emitted.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(columnResponse);
                            // Completing right after the single item ends the stream, so one
                            // subscription yields at most one response.
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        if (!emitter.isCancelled()) {
                            // The presenters forward only MonitorException to the view, so this
                            // wrapping is what lets a failure be shown.
                            emitter.onError(new MonitorException(errorMsg, errorCode));
                        }
                    }
                }, ApiType.GET) {
                    /**
                     * 设置请求参数
                     */
                    @Override
                    public void setParams(Object... params) {
                        // Arguments are positional and must match executeWithParams: id,
                        // last_time, size; with fewer than three, no query values are set. A null
                        // or empty last_time is left out, so executeWithParams(7, "", 20) sends
                        // id=7 and size=20, while a later page adds the last_time cursor.
                        if (params.length >= 3) {
                            setExtra("id", params[0]);
                            if (!TextUtils.isEmpty((String) params[1])) {
                                setExtra("last_time", params[1]);
                            }
                            setExtra("size", params[2]);
                        }

                    }

                    /**
                     * 请求路径
                     */
                    @Override
                    public String getUrl() {
                        // The path comes from a string resource, read each time the request asks
                        // for its URL.
                        return AppContextHolder.getString(R.string.api_path_columns_articles);
                    }
                };
                // The helper is created only for FIRST_LOAD with a non-null RecyclerView; other
                // load types pass a null callback and show no indicator. The request is then
                // tagged with this repository and sent with column_id, last_time and size in that
                // order.
                LoadingHelper loadingHelper = null;
                //首次进界面时如果是刷新，则显示loading
                if (loadType == LoadType.FIRST_LOAD && mView.getRecyclerView() != null) {
                    loadingHelper = new LoadingHelper(null, mView.getRecyclerView());
                }
                //封装请求数据

                request.setTag(ColumnArticleRepository.this).setCallback(loadingHelper).executeWithParams(param.column_id, param.last_time, param.size);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<ColumnInfoResponse> requestColumnInfo(ColumnInfoRequestParams param) {
        // Column info carries its only input in the URL: setParams sets nothing, and the request
        // is sent with no arguments and no loading callback.
        return Flowable.create(new FlowableOnSubscribe<ColumnInfoResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<ColumnInfoResponse> emitter) throws Exception {
                BaseApi request = new BaseApi(new UiCallback<ColumnInfoResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(ColumnInfoResponse columnResponse) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(columnResponse);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(errorMsg, errorCode));
                        }
                    }
                }, ApiType.GET) {
                    /**
                     * 设置请求参数
                     */
                    @Override
                    public void setParams(Object... params) {

                    }

                    /**
                     * 请求路径
                     */
                    @Override
                    public String getUrl() {
                        // param.id is formatted into the path resource; the anonymous class reads
                        // param captured from the enclosing method.
                        return String.format(AppContextHolder.getString(R.string.api_path_columns_info), param.id);
                    }
                };
                //封装请求数据
                request.setTag(ColumnArticleRepository.this).executeWithParams();
            }
        }, BackpressureStrategy.BUFFER);
    }
}
