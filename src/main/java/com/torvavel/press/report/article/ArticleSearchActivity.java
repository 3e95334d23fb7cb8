/*
 * Searches one column's articles by keyword. onCreate builds the presenter, reads the column id
 * and name from the intent, sets up the list with a single header view and opens the keyboard.
 * Nothing loads until the search action is pressed. That action saves the keyword, clears the
 * cursor and requests the first page. onArticlesLoaded replaces or appends rows depending on
 * loadType, shows a no-data view when a new search finds nothing, and keeps last_time for load
 * more. Pull-to-refresh does nothing here.
 */
package com.torvavel.press.report.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daily.router.Router;

import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.utils.ErrorCodeChecker;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.biz.core.loading.LoadType;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.report.R;
import com.torvavel.press.report.R2;
import com.torvavel.press.report.article.adapter.ColumnArticleAdapter;
import com.torvavel.press.report.article.mvp.ColumnArticlePagePresenter;
import com.torvavel.press.report.article.mvp.ColumnArticleSearchRepository;
import com.torvavel.press.report.base.toolbar.MonitorArticleSearchTopBarHolder;
import com.torvavel.press.report.base.toolbar.ToolbarHolderFactory;
import com.torvavel.press.report.bean.ColumnArticleBean;
import com.torvavel.press.report.bean.params.ColumnArticleRequestParams;
import com.torvavel.press.report.bean.response.ColumnArticleResponse;
import com.torvavel.press.report.callback.ArticleContract;
import com.torvavel.press.report.util.SearchHighlighter;
import com.torvavel.press.report.widget.ArticleSearchHeaderView;
import com.torvavel.press.report.widget.NoDataView;
import com.selrovel.core.recycleView.listener.OnItemClickListener;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;

public class ArticleSearchActivity extends MonitorActivity
        implements TextView.OnEditorActionListener, RefreshLoadMoreAdapter.RefreshListener,
        ArticleContract.ArticleView,OnItemClickListener {

    @BindView(R2.id.rv_article_search)
    RecyclerView rvArticleSearch;
    @BindView(R2.id.no_data_view)
    NoDataView noDataView;

    private ColumnArticlePagePresenter presenter;
    private ColumnArticleAdapter adapter;
    private LoadType loadType;
    private String columnId;
    /**
     * Null until the first non-empty search.
     */
    private String keyword;
    private String lastTime;
    private String columnName;
    private final int pageSize = 10;
    private MonitorArticleSearchTopBarHolder topBarHolder;
    private ArticleSearchHeaderView headerView;

    /**
     * topBarHolder must already be set by onCreateTopBar when this runs, or setting the hint
     * fails.
     */
    private void parseIntent(Intent intent) {
        if (null != intent) {
            columnId = intent.getStringExtra("column_id");
            columnName = intent.getStringExtra("column_name");
            if(!TextUtils.isEmpty(columnName)) {
                topBarHolder.setSearchHint(SearchHighlighter.buildSearchHint(columnName));
            }
        }
    }

    private void loadData(LoadType loadType) {
        this.loadType = loadType;
        ColumnArticleRequestParams params = new ColumnArticleRequestParams();
        // The keyword goes with every request, including load more, so later pages match the same
        // query.
        params.keyword = keyword;
        params.column_id = columnId;
        if (this.loadType == LoadType.LOAD_MORE) {
            params.last_time = lastTime;
        }
        params.size = pageSize;
        if(presenter != null){
            presenter.loadArticles(params, loadType);
        }
    }

    private void initList() {
        adapter = new ColumnArticleAdapter(null);
        adapter.setRefreshListener(this);
        adapter.setOnItemClickListener(this);
        rvArticleSearch.setLayoutManager(new LinearLayoutManager(this));
        rvArticleSearch.setAdapter(adapter);
        adapter.setRecyclerView(rvArticleSearch);
        // Created once here. Each search only changes its title.
        headerView = new ArticleSearchHeaderView(this);
        adapter.addHeaderView(headerView);
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        topBarHolder = ToolbarHolderFactory.createArticleSearchTopBar(container,this);
        topBarHolder.getSearchBox().setOnEditorActionListener(this);
        return topBarHolder.getView();
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onItemClick(View view, int position) {
        if(ClickUtils.isFastClick()){
            return;
        }
        ColumnArticleBean articleBean = adapter.getItem(position);
        if (articleBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("id", String.valueOf(articleBean.id));

            Router.with(ArticleSearchActivity.this).setExtras(bundle).navigate(AppContextHolder.getString(R.string.path_detail));
        }
    }

    @Override
    public View getRecyclerView() {
        return rvArticleSearch;
    }

    @Override
    public void onLoadMore() {
        loadData(LoadType.LOAD_MORE);
    }

    @Override
    public void onLoadError(MonitorException e) {

        // Only a failed load more resets its footer. A failed search leaves the list as it was.
        if(loadType == LoadType.LOAD_MORE) {
            adapter.resetLoadMore();
        }
        String msg;
        if (!ErrorCodeChecker.isNetworkError(e.getErrorCode())) {
            msg = e.getMessage();
        } else {
            // Every search is sent as FIRST_LOAD, so a network error on a search shows nothing.
            // Only a failed load more shows the network text.
            if(loadType == LoadType.FIRST_LOAD){
                // 首次加载的网络错误不提示
                return;
            }
            msg = AppContextHolder.getString(R.string.text_error_network);
        }
        ToastUtils.show(ArticleSearchActivity.this, msg);
    }

    @Override
    public void onArticlesLoaded(ColumnArticleResponse bean) {
        if(loadType != LoadType.LOAD_MORE){
            adapter.clearItems();

            // An empty result hides the list and shows the no-result tip. It returns before
            // lastTime is updated.
            if(null == bean || null == bean.articles || bean.articles.isEmpty()){
                rvArticleSearch.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setTipText(AppContextHolder.getString(R.string.text_no_search_result));
                return;
            }
            rvArticleSearch.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            // The header tip is built from the current keyword.
            headerView.setTitle(SearchHighlighter.buildListHeaderTip(keyword));
        }
        // Stays false when bean is null, so load more is reset, not ended.
        boolean lastPage = false;
        if(null != bean){
            if(null != bean.articles) {
                // The rows come from setKeyword, called with the current keyword, not from
                // bean.articles directly.
                adapter.addData(bean.setKeyword(keyword), true);
            }
            lastTime = bean.last_time;
            lastPage = bean.last_Page;
        }

        if (lastPage) {
            adapter.showNoMore();
        } else {
            adapter.resetLoadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_report_activity_article_search);
        ButterKnife.bind(this);
        setReplaceNightVID(false);
        configureWindow(true, true, true);
        presenter = new ColumnArticlePagePresenter(ArticleSearchActivity.this, new ColumnArticleSearchRepository(ArticleSearchActivity.this));
        parseIntent(getIntent());
        initList();
        // The keyboard opens at once, because the screen has nothing to show until a search.
        AppContextHolder.showSoftInput(topBarHolder.getSearchBox());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other editor actions return false, so the search box handles them itself.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty box keeps the last search's keyword, which load more still uses.
            String text = topBarHolder.getSearchText();
            if(!TextUtils.isEmpty(text)){
                keyword = text;
                // Clears the old query's cursor. An empty result returns before lastTime is
                // replaced, so without this the old cursor would survive.
                lastTime = null;
                AppContextHolder.hideSoftInput(topBarHolder.getSearchBox());
                loadData(LoadType.FIRST_LOAD);
            }
            // The action is consumed even when the box is empty.
            return true;
        }
        return false;
    }

}
