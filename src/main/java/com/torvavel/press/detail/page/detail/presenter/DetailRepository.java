/*
 * Wraps each detail-page network request in a Flowable, so no request is sent until the Flowable
 * is subscribed. Each fetch method builds an anonymous BaseApi: getUrl picks a path from string
 * resources, formatted with an id where one is given, and setParams may add extras. The UiCallback
 * turns a response into one onNext followed by onComplete, or a failure into a MonitorException.
 * Each request is tagged with this repository. It gets a LoadingHelper on the view's root view
 * when that root view is non-null, and a null callback otherwise.
 */
package com.torvavel.press.detail.page.detail.presenter;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.loading.LoadingHelper;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.detail.page.R;
import com.torvavel.press.detail.page.contract.DetailContract;
import com.torvavel.press.detail.page.bean.response.AboutUsResponse;
import com.torvavel.press.detail.page.bean.response.ArticleDetailResponse;
import com.torvavel.press.detail.page.bean.response.ColumnIntroduceResponse;
import com.torvavel.press.detail.page.bean.response.ConsensusResponse;
import com.torvavel.press.detail.page.bean.response.MsgResponse;
import com.torvavel.press.detail.page.bean.response.UserProtocolResponse;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Implements the request side of the detail contract. The view is read only for its root view,
 * which hosts the loading indicator.
 */
public class DetailRepository implements DetailContract.DetailApi {
    /**
     * Read again on each subscribe, so a view whose root view is null at that moment still gets
     * its request, but without a LoadingHelper.
     */
    private DetailContract.DetailView view;

    public DetailRepository(DetailContract.DetailView view) {
        this.view = view;
    }

    @Override
    public Flowable<AboutUsResponse> fetchAboutUs() {
        // The BaseApi is created inside subscribe, so every subscription fires a fresh request.
        // BUFFER holds the single item until downstream requests it.
        return Flowable.create(new FlowableOnSubscribe<AboutUsResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<AboutUsResponse> emitter) {
                new BaseApi<AboutUsResponse>(new UiCallback<AboutUsResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(AboutUsResponse data) {
                        // The cancellation check drops a result that comes back after the
                        // subscriber has gone. For errors it also keeps RxJava 2 from sending the
                        // failure to its global error handler as undeliverable.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        if (!emitter.isCancelled()) {
                            // The message and errorCode reach the subscriber together inside one
                            // MonitorException, ending the stream without any item.
                            emitter.onError(new MonitorException(message, errorCode));
                        }
                    }
                }, ApiType.GET) {
                    @Override
                    public void setParams(Object... objects) {

                    }

                    @Override
                    public String getUrl() {
                        return AppContextHolder.getString(R.string.api_path_about_us);
                    }
                }.setTag(DetailRepository.this)
                        .setCallback(view.getRootView() != null ? new LoadingHelper(null, view.getRootView()) : null)
                        .executeWithParams();
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<ArticleDetailResponse> fetchArticleDetail(final String id) {
        // Same flow as fetchAboutUs, with the id formatted into the journal detail path. A null id
        // is formatted as the text null rather than failing.
        return Flowable.create(new FlowableOnSubscribe<ArticleDetailResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<ArticleDetailResponse> emitter) {
                new BaseApi<ArticleDetailResponse>(new UiCallback<ArticleDetailResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(ArticleDetailResponse data) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(message, errorCode));
                        }
                    }
                }, ApiType.GET) {
                    @Override
                    public void setParams(Object... objects) {

                    }

                    @Override
                    public String getUrl() {
                        return String.format(AppContextHolder.getString(R.string.api_path_journal_detail), id);
                    }
                }.setTag(DetailRepository.this)
                        .setCallback(view.getRootView() != null ? new LoadingHelper(null, view.getRootView()) : null)
                        .executeWithParams();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Reads the user protocol from the shared config endpoint. The request differs from the others
     * only in the extra that setParams adds.
     */
    @Override
    public Flowable<UserProtocolResponse> fetchUserProtocol() {
        return Flowable.create(new FlowableOnSubscribe<UserProtocolResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<UserProtocolResponse> emitter) {
                new BaseApi<UserProtocolResponse>(new UiCallback<UserProtocolResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(UserProtocolResponse data) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(message, errorCode));
                        }
                    }
                }, ApiType.GET) {
                    @Override
                    public void setParams(Object... objects) {
                        // The arguments are ignored, and each call adds key=user_protocol, which
                        // picks the protocol entry from the config endpoint.
                        setExtra("key", "user_protocol");
                    }

                    @Override
                    public String getUrl() {
                        return AppContextHolder.getString(R.string.api_path_config);
                    }
                }.setTag(DetailRepository.this)
                        .setCallback(view.getRootView() != null ? new LoadingHelper(null, view.getRootView()) : null)
                        .executeWithParams();
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<ConsensusResponse> fetchConsensus(final String id) {
        // Same flow as fetchArticleDetail, using the consensus detail path.
        return Flowable.create(new FlowableOnSubscribe<ConsensusResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<ConsensusResponse> emitter) {
                new BaseApi<ConsensusResponse>(new UiCallback<ConsensusResponse>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(ConsensusResponse data) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(message, errorCode));
                        }
                    }
                }, ApiType.GET) {
                    @Override
                    public void setParams(Object... objects) {

                    }

                    @Override
                    public String getUrl() {
                        return String.format(AppContextHolder.getString(R.string.api_path_consensus_detail), id);
                    }
                }.setTag(DetailRepository.this)
                        .setCallback(view.getRootView() != null ? new LoadingHelper(null, view.getRootView()) : null)
                        .executeWithParams();
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<ColumnIntroduceResponse> fetchColumnIntroduce(final String id) {
        // The only fetch that passes its id to executeWithParams. The string "0" is treated
        // specially both when choosing the URL and in setParams.
        return Flowable.create(new FlowableOnSubscribe<ColumnIntroduceResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<ColumnIntroduceResponse> emitter) {
                new BaseApi<ColumnIntroduceResponse>(new UiCallback<ColumnIntroduceResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(ColumnIntroduceResponse data) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }

                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(message, errorCode));
                        }
                    }
                }, ApiType.GET) {
                    @Override
                    public void setParams(Object... objects) {
                        // Only the first argument is read. If it equals the string "0", a numeric
                        // extra id=0 is added. Any other value, or no arguments at all, adds
                        // nothing, and a null first argument throws on equals.
                        if (objects.length >= 1) {
                            if (objects[0].equals("0")) {
                                setExtra("id", 0);
                            }
                        }
                    }

                    @Override
                    public String getUrl() {
                        // "0" selects the product introduce path unformatted. Any other id, e.g.
                        // "12", is formatted into the column path. A null id throws here when the
                        // URL is built.
                        if (id.equals("0")) {
                            return AppContextHolder.getString(R.string.api_path_product_introduce);
                        } else {
                            return String.format(AppContextHolder.getString(R.string.api_path_column), id);
                        }
                    }
                }.setTag(DetailRepository.this)
                        .setCallback(view.getRootView() != null ? new LoadingHelper(null, view.getRootView()) : null)
                        .executeWithParams(id);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<MsgResponse> fetchMsg(final String id) {
        // Same flow as fetchArticleDetail, with the id formatted into the message detail path and
        // no extras.
        return Flowable.create(new FlowableOnSubscribe<MsgResponse>() {
            @Override
            public void subscribe(final FlowableEmitter<MsgResponse> emitter) {
                new BaseApi<MsgResponse>(new UiCallback<MsgResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(MsgResponse data) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new MonitorException(message, errorCode));
                        }
                    }
                }, ApiType.GET) {

                    @Override
                    public void setParams(Object... objects) {

                    }

                    @Override
                    public String getUrl() {
                        return String.format(AppContextHolder.getString(R.string.api_path_msg_detail), id);
                    }
                }.setTag(DetailRepository.this)
                        .setCallback(view.getRootView() != null ? new LoadingHelper(null, view.getRootView()) : null)
                        .executeWithParams();
            }
        }, BackpressureStrategy.BUFFER);
    }
}
