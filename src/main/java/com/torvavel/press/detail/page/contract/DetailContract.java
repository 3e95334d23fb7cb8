/*
 * Declares both sides of the detail page. DetailApi lists the server fetches, each returning an
 * RxJava Flowable of its response type; DetailView lists what the screen offers back: its root
 * view, an error display and a detail display.
 */
package com.torvavel.press.detail.page.contract;

import android.view.View;

import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.detail.page.bean.DetailBean;
import com.torvavel.press.detail.page.bean.response.AboutUsResponse;
import com.torvavel.press.detail.page.bean.response.ArticleDetailResponse;
import com.torvavel.press.detail.page.bean.response.ColumnIntroduceResponse;
import com.torvavel.press.detail.page.bean.response.ConsensusResponse;
import com.torvavel.press.detail.page.bean.response.MsgResponse;
import com.torvavel.press.detail.page.bean.response.UserProtocolResponse;

import io.reactivex.Flowable;

public interface DetailContract {
    interface DetailApi {
        Flowable<AboutUsResponse> fetchAboutUs();

        Flowable<ArticleDetailResponse> fetchArticleDetail(String articleId);

        Flowable<UserProtocolResponse> fetchUserProtocol();

        Flowable<ConsensusResponse> fetchConsensus(String consensusId);

        Flowable<ColumnIntroduceResponse> fetchColumnIntroduce(String id);

        Flowable<MsgResponse> fetchMsg(String groupId);
    }

    interface DetailView{
        View getRootView();

        /**
         * Takes the app's MonitorException, so raw failures must be wrapped before they reach the
         * view.
         */
        void showError(MonitorException e);

        void showDetail(DetailBean bean);
    }

}
