/*
 * Runs each detail request through the repository and sends the outcome to the view. Every load
 * method subscribes to one repository call, turns a successful response into a DetailBean for
 * showDetail, passes only MonitorException failures to showError, and adds the subscription to a
 * shared CompositeDisposable. release disposes those subscriptions and calls
 * RequestTracker.cancelAll with the repository, so callbacks of earlier loads stop reaching the
 * view.
 */
package com.torvavel.press.detail.page.detail.presenter;

import com.core.network.RequestTracker;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.detail.page.contract.DetailContract;
import com.torvavel.press.detail.page.bean.response.AboutUsResponse;
import com.torvavel.press.detail.page.bean.response.ArticleDetailResponse;
import com.torvavel.press.detail.page.bean.response.ColumnIntroduceResponse;
import com.torvavel.press.detail.page.bean.response.ConsensusResponse;
import com.torvavel.press.detail.page.bean.response.MsgResponse;
import com.torvavel.press.detail.page.bean.response.UserProtocolResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DetailPresenter {


    /**
     * Supplies one stream per page kind; DetailActivity passes a DetailRepository.
     */
    private DetailContract.DetailApi repository;

    private DetailContract.DetailView view;

    /**
     * Collects every subscription made by the load methods; release clears it without making it
     * unusable, so loads started later are still tracked.
     */
    private CompositeDisposable disposables;

    public DetailPresenter(DetailContract.DetailView view,
                           DetailContract.DetailApi repository) {
        this.view = view;
        this.repository = repository;
        disposables = new CompositeDisposable();
    }

    /**
     * 关于我们
     */
    public void loadAboutUs() {
        // The success path relies on toDetailBean always returning a bean with verify 1, even when
        // about_us is null.
        Disposable disposable = repository.fetchAboutUs()
                .subscribe(new Consumer<AboutUsResponse>() {
                    @Override
                    public void accept(AboutUsResponse response) {
                        view.showDetail(response.toDetailBean());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any other Throwable is dropped, so the page simply stays empty with no
                        // message.
                        if (throwable instanceof MonitorException) {
                            view.showError((MonitorException) throwable);
                        }
                    }
                });

        if (null != disposables) {
            disposables.add(disposable);
        }
    }

    /**
     * 文章详情
     */
    public void loadArticle(String id) {
        // The article bean goes to the view as received: verify is not set here, and a missing
        // article arrives as null, which showDetail ignores.
        Disposable disposable = repository.fetchArticleDetail(id)
                .subscribe(new Consumer<ArticleDetailResponse>() {
                    @Override
                    public void accept(ArticleDetailResponse response) {
                        view.showDetail(response.article);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof MonitorException) {
                            view.showError((MonitorException) throwable);
                        }
                    }
                });

        if (null != disposables) {
            disposables.add(disposable);
        }
    }

    /**
     * 用户协议
     */
    public void loadUserProtocol() {
        // The protocol text becomes the bean's content; no title or id is set.
        Disposable disposable = repository.fetchUserProtocol()
                .subscribe(new Consumer<UserProtocolResponse>() {
                    @Override
                    public void accept(UserProtocolResponse response) {
                        view.showDetail(response.toDetailBean());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof MonitorException) {
                            view.showError((MonitorException) throwable);
                        }
                    }
                });

        if (null != disposables) {
            disposables.add(disposable);
        }
    }

    /**
     * 舆情详情
     */
    public void loadConsensus(String id) {
        // A consensus response without an article still yields a non-null bean, empty and with
        // verify 0.
        Disposable disposable = repository.fetchConsensus(id)
                .subscribe(new Consumer<ConsensusResponse>() {
                    @Override
                    public void accept(ConsensusResponse response) {
                        view.showDetail(response.toDetailBean());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof MonitorException) {
                            view.showError((MonitorException) throwable);
                        }
                    }
                });

        if (null != disposables) {
            disposables.add(disposable);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (disposables != null) {
            // Disposing each subscription stops later success or error callbacks from reaching a
            // destroyed view.
            disposables.clear();
        }
        // Passes the repository object itself to RequestTracker.cancelAll, separately from the
        // subscriptions cleared above.
        RequestTracker.getInstance().cancelAll(repository);
    }

    /**
     * 专栏介绍
     */
    public void loadColumnIntroduce(String id) {
        // A missing column still produces a bean with verify 0 and a null title, which
        // DetailActivity then sets as the toolbar title.
        Disposable disposable = repository.fetchColumnIntroduce(id)
                .subscribe(new Consumer<ColumnIntroduceResponse>() {
                    @Override
                    public void accept(ColumnIntroduceResponse response) {
                        view.showDetail(response.toDetailBean());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof MonitorException) {
                            view.showError((MonitorException) throwable);
                        }
                    }
                });

        if (null != disposables) {
            disposables.add(disposable);
        }
    }

    /**
     * 加载消息内容
     */
    public void loadMsg(String id) {
        // toDetailBean marks and returns the response's own msg object, so a missing msg reaches
        // showDetail as null.
        Disposable disposable = repository.fetchMsg(id)
                .subscribe(new Consumer<MsgResponse>() {
                    @Override
                    public void accept(MsgResponse response) {
                        view.showDetail(response.toDetailBean());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof MonitorException) {
                            view.showError((MonitorException) throwable);
                        }
                    }
                });

        if (null != disposables) {
            disposables.add(disposable);
        }
    }
}
