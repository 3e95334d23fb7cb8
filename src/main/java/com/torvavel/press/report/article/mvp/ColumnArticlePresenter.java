/*
 * Drives a column page through two calls. loadArticles fetches the column's article list, and
 * loadColumnInfo fetches the column's own details. Each call subscribes to the model's Flowable
 * and hands the result to the view. Both share one CompositeDisposable, so detach cancels them
 * together, and RequestTracker is also told to cancel requests keyed by the repository. Errors
 * reach the view only as MonitorException: through onLoadMoreError for the list and onLoadError
 * for the info.
 */
package com.torvavel.press.report.article.mvp;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.report.bean.params.ColumnArticleRequestParams;
import com.torvavel.press.report.bean.params.ColumnInfoRequestParams;
import com.torvavel.press.report.bean.response.ColumnArticleResponse;
import com.torvavel.press.report.bean.response.ColumnInfoResponse;
import com.torvavel.press.report.callback.ColumnContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ColumnArticlePresenter {

    private CompositeDisposable mDisposables;
    private ColumnContract.ColumnView mView;
    private ColumnContract.ColumnModel mRepository;

    public ColumnArticlePresenter(ColumnContract.ColumnView view, ColumnContract.ColumnModel repository) {
        this.mView = view;
        this.mRepository = repository;
        // clear, not dispose, is used in detach, so this container keeps accepting subscriptions
        // afterwards.
        mDisposables = new CompositeDisposable();
    }


    public void detach() {
        if (mDisposables != null) {
            mDisposables.clear();
        }
        RequestTracker.getInstance().cancelAll(mRepository);
    }


    /**
     * 请求专栏列表
     */
    public void loadArticles(ColumnArticleRequestParams param, LoadType loadType) {
        // Each call sends a fresh request; earlier ones stay in the container until they finish or
        // detach runs.
        Disposable disposable = mRepository.requestArticles(param, loadType)
                .subscribe(new Consumer<ColumnArticleResponse>() {
                    @Override
                    public void accept(ColumnArticleResponse response) throws Exception {
                        mView.onArticlesLoaded(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Article-list failures go to onLoadMoreError, not onLoadError, and
                        // non-MonitorException errors are dropped.
                        if (throwable instanceof MonitorException) {
                            mView.onLoadMoreError((MonitorException) throwable);
                        }
                    }
                });
        if (mDisposables != null) {
            mDisposables.add(disposable);
        }


    }


    /**
     * 请求专栏信息
     */
    public void loadColumnInfo(ColumnInfoRequestParams param) {
        // No load type is passed, so the repository shows no loading view for this request.
        Disposable disposable = mRepository.requestColumnInfo(param)
                .subscribe(new Consumer<ColumnInfoResponse>() {
                    @Override
                    public void accept(ColumnInfoResponse infoResponse) throws Exception {
                        mView.onColumnInfoLoaded(infoResponse);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Column-info failures go to onLoadError; any other Throwable type gets no
                        // callback.
                        if (throwable instanceof MonitorException) {
                            mView.onLoadError((MonitorException) throwable);
                        }
                    }
                });
        // Added to the shared container, so detach cancels this request together with any article
        // loads.
        if (mDisposables != null) {
            mDisposables.add(disposable);
        }
    }


}
