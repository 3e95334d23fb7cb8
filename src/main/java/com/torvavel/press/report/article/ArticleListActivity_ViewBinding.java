/*
 * Connects the article list activity to its layout. The constructor finds the required
 * RecyclerView in the source view and stores it in the activity's field. unbind clears that field
 * and forgets the activity.
 */
package com.torvavel.press.report.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.report.R;

public class ArticleListActivity_ViewBinding implements Unbinder {
  private ArticleListActivity target;

  @UiThread
  public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
    this.target = target;

    target.rvArticleList = Utils.findRequiredViewAsType(source, R.id.rv_article_list, "field 'rvArticleList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticleList = null;
  }
}
