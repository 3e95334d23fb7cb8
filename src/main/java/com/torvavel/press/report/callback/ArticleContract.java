/*
 * Declares the search screen's model and view. The model turns request params and a load type into
 * a Flowable of article responses. The view exposes its RecyclerView and receives either the
 * loaded response or a MonitorException.
 */
package com.torvavel.press.report.callback;

import android.view.View;

import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.report.bean.params.ColumnArticleRequestParams;
import com.torvavel.press.report.bean.response.ColumnArticleResponse;

import io.reactivex.Flowable;

public interface ArticleContract {

    interface ArticleModel {

        Flowable<ColumnArticleResponse> searchArticles(ColumnArticleRequestParams params, LoadType loadType);

    }

    interface ArticleView {

        View getRecyclerView();

        void onLoadError(MonitorException e);

        void onArticlesLoaded(ColumnArticleResponse bean);

    }

}
