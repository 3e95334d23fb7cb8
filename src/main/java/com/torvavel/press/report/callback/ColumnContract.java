/*
 * Declares the column article screen's model and view. The model provides separate Flowables for
 * an article page and for the column info. The view receives each result through its own callback,
 * has two error callbacks, for a load and for a load more, and exposes its RecyclerView.
 */
package com.torvavel.press.report.callback;

import android.view.View;

import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.report.bean.params.ColumnArticleRequestParams;
import com.torvavel.press.report.bean.params.ColumnInfoRequestParams;
import com.torvavel.press.report.bean.response.ColumnArticleResponse;
import com.torvavel.press.report.bean.response.ColumnInfoResponse;

import io.reactivex.Flowable;

public interface ColumnContract {

    interface ColumnModel{

        Flowable<ColumnArticleResponse> requestArticles(ColumnArticleRequestParams params, LoadType loadType);

        Flowable<ColumnInfoResponse> requestColumnInfo(ColumnInfoRequestParams params);

    }

    interface ColumnView {

        View getRecyclerView();

        void onLoadError(MonitorException e);

        void onArticlesLoaded(ColumnArticleResponse bean);

        void onColumnInfoLoaded(ColumnInfoResponse bean);

        void onLoadMoreError(MonitorException e);

    }

}
