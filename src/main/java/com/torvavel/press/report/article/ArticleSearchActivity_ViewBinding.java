/*
 * Connects the article search activity to its layout. The constructor finds the required
 * RecyclerView and NoDataView in the source view and stores them in the activity's fields. unbind
 * clears both fields and forgets the activity, so the activity must not touch these views
 * afterwards.
 */
package com.torvavel.press.report.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.report.R;
import com.torvavel.press.report.widget.NoDataView;

public class ArticleSearchActivity_ViewBinding implements Unbinder {
  private ArticleSearchActivity target;

  @UiThread
  public ArticleSearchActivity_ViewBinding(ArticleSearchActivity target, View source) {
    this.target = target;

    target.rvArticleSearch = Utils.findRequiredViewAsType(source, R.id.rv_article_search, "field 'rvArticleSearch'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleSearchActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticleSearch = null;
    target.noDataView = null;
  }
}
