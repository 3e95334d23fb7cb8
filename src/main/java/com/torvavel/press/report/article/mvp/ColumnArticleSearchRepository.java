/*
 * Searches a column's articles by keyword. Each call returns a Flowable that, on subscribe, sends
 * one GET with column id, paging cursor, page size and keyword. It emits one response or a
 * MonitorException, and drops both once the subscriber has cancelled. The loading helper is kept
 * in a field and shared across calls. It is created on FIRST_LOAD when none exists, handed to each
 * request sent while it is set, and cleared once a response arrives.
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
import com.torvavel.press.report.bean.response.ColumnArticleResponse;
import com.torvavel.press.report.callback.ArticleContract;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class ColumnArticleSearchRepository implements ArticleContract.ArticleModel {
    private ArticleContract.ArticleView mView;
    /**
     * Shared between calls: set in searchArticles, read when a request is sent, and cleared in
     * onData.
     */
    private LoadingHelper mLoading;

    public ColumnArticleSearchRepository(ArticleContract.ArticleView view) {
        this.mView = view;
    }


    @Override
    public Flowable<ColumnArticleResponse> searchArticles(ColumnArticleRequestParams param, LoadType loadType) {
        //首次进界面时如果是刷新，则显示loading
        if (mLoading == null && loadType == LoadType.FIRST_LOAD && mView.getRecyclerView() != null) {
            // Created at call time, before subscription, and the null check keeps a second
            // FIRST_LOAD from replacing a helper still in use.
            mLoading = new LoadingHelper(null, mView.getRecyclerView());
        }
        return Flowable.create(new FlowableOnSubscribe<ColumnArticleResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<ColumnArticleResponse> emitter) throws Exception {
                // The request reads mLoading when subscribe runs, so it receives whatever helper
                // the field holds at that moment.
                BaseApi request = new BaseApi(new UiCallback<ColumnArticleResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(ColumnArticleResponse columnResponse) {
                        // Cleared before the cancel check, so even a dropped response lets the
                        // next FIRST_LOAD create a fresh helper.
                        mLoading = null;
                        if (!emitter.isCancelled()) {
                            emitter.onNext(columnResponse);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        if (!emitter.isCancelled()) {
                            // Wrapped so the presenter, which forwards only MonitorException,
                            // reports the failure to the view.
                            emitter.onError(new MonitorException(errorMsg, errorCode));
                        }
                    }
                }, ApiType.GET) {
                    /**
                     * 设置请求参数
                     */
                    @Override
                    public void setParams(Object... params) {
                        // Four positional arguments are required: column_id, last_time, size,
                        // keyword; fewer set nothing. A null or empty last_time is omitted, so
                        // executeWithParams(5, "", 10, "tax") sends column_id=5, size=10 and
                        // keyword=tax.
                        if (params.length >= 4) {
                            setExtra("column_id", params[0]);
                            if (!TextUtils.isEmpty((String) params[1])) {
                                setExtra("last_time", params[1]);
                            }
                            setExtra("size", params[2]);
                            setExtra("keyword", params[3]);
                        }
                    }

                    /**
                     * 请求路径
                     */
                    @Override
                    public String getUrl() {
                        // The search endpoint path is read from a string resource when the request
                        // asks for its URL.
                        return AppContextHolder.getString(R.string.api_path_columns_articles_search);
                    }
                };

                //封装请求数据
                request.setTag(ColumnArticleSearchRepository.this).setCallback(mLoading).executeWithParams(param.column_id, param.last_time, param.size, param.keyword);
            }
        }, BackpressureStrategy.BUFFER);
    }

}
