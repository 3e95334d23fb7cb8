/*
 * Connects an article view to its model for keyword search. loadArticles subscribes to the model's
 * Flowable and passes either the response or a MonitorException on to the view. Every subscription
 * goes into one CompositeDisposable. detach clears that container and asks RequestTracker to
 * cancel requests keyed by the repository object, so detach should be called when the view goes
 * away.
 */
package com.torvavel.press.report.article.mvp;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.report.bean.params.ColumnArticleRequestParams;
import com.torvavel.press.report.bean.response.ColumnArticleResponse;
import com.torvavel.press.report.callback.ArticleContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ColumnArticlePagePresenter {

    private CompositeDisposable mDisposables;
    private ArticleContract.ArticleView mView;
    private ArticleContract.ArticleModel mRepository;

    public ColumnArticlePagePresenter(ArticleContract.ArticleView view, ArticleContract.ArticleModel repository) {
        this.mView = view;
        this.mRepository = repository;
        // clear, unlike dispose, leaves this container usable, so loadArticles still works after
        // detach.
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
        // No schedulers are applied here, so the consumers run on whichever thread the model's
        // emitter is called from.
        Disposable disposable = mRepository.searchArticles(param, loadType)
                .subscribe(new Consumer<ColumnArticleResponse>() {
                    @Override
                    public void accept(ColumnArticleResponse response) throws Exception {
                        mView.onArticlesLoaded(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only MonitorException reaches the view; any other Throwable ends the
                        // stream without a callback.
                        if (throwable instanceof MonitorException) {
                            mView.onLoadError((MonitorException) throwable);
                        }
                    }
                });
        // The subscription is tracked so detach can cancel it before the response arrives.
        if (mDisposables != null) {
            mDisposables.add(disposable);
        }


    }


}
