/*
 * Shows a paged list of one column's articles. onCreate builds the presenter, reads the column id
 * from the intent and sets up the list, then asks for the column info and the first page. The
 * presenter answers through the ColumnView methods: onArticlesLoaded replaces or appends rows
 * depending on the stored loadType and saves last_time as the cursor for the next page.
 * onColumnInfoLoaded adds a header and a search hint. An empty first page sends the user to the
 * column's detail screen and closes this one. Tapping the search box opens the search screen for
 * the same column.
 */
package com.torvavel.press.report.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.torvavel.press.report.article.mvp.ColumnArticlePresenter;
import com.torvavel.press.report.article.mvp.ColumnArticleRepository;
import com.torvavel.press.report.base.toolbar.MonitorArticleListTopBarHolder;
import com.torvavel.press.report.base.toolbar.ToolbarHolderFactory;
import com.torvavel.press.report.bean.ColumnArticleBean;
import com.torvavel.press.report.bean.params.ColumnArticleRequestParams;
import com.torvavel.press.report.bean.params.ColumnInfoRequestParams;
import com.torvavel.press.report.bean.response.ColumnArticleResponse;
import com.torvavel.press.report.bean.response.ColumnInfoResponse;
import com.torvavel.press.report.callback.ColumnContract;
import com.torvavel.press.report.callback.SearchBoxListener;
import com.torvavel.press.report.util.SearchHighlighter;
import com.torvavel.press.report.widget.ColumnArticleHeaderView;
import com.selrovel.core.recycleView.listener.OnItemClickListener;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;

public class ArticleListActivity extends MonitorActivity
        implements RefreshLoadMoreAdapter.RefreshListener, ColumnContract.ColumnView, SearchBoxListener,OnItemClickListener {

    @BindView(R2.id.rv_article_list)
    RecyclerView rvArticleList;
    private ColumnArticlePresenter presenter;
    private ColumnArticleAdapter adapter;
    /**
     * Kind of the most recent request. The load callbacks read it to choose between replacing and
     * appending, so only one kind is tracked at a time.
     */
    private LoadType loadType;
    private String columnId;
    /**
     * Cursor from the last response; it is sent only with load-more requests.
     */
    private String lastTime;
    /**
     * Stays null until the column info arrives with a non-empty name.
     */
    private String columnName;
    private final int pageSize = 10;
    private MonitorArticleListTopBarHolder topBarHolder;
    private ColumnArticleHeaderView headerView;

    private void parseIntent(Intent intent) {
        if (null != intent) {
            // Left null if the extra is missing; it is still sent as the id in every request.
            columnId = intent.getStringExtra("column_id");
        }
    }

    private void loadData(LoadType loadType) {
        this.loadType = loadType;
        ColumnArticleRequestParams params = new ColumnArticleRequestParams();
        params.column_id = columnId;
        // Refresh and first load send no cursor, so they start from the first page.
        if (this.loadType == LoadType.LOAD_MORE) {
            params.last_time = lastTime;
        }
        params.size = pageSize;
        if(presenter != null){
            presenter.loadArticles(params, this.loadType);
        }
    }

    private void initList() {
        adapter = new ColumnArticleAdapter(null);
        adapter.setRefreshListener(this);
        adapter.setOnItemClickListener(this);
        rvArticleList.setLayoutManager(new LinearLayoutManager(this));
        rvArticleList.setAdapter(adapter);
        // Pull-to-refresh on this list calls onRefresh through the listener set above.
        adapter.attachHeadRefresh(rvArticleList);
    }

    private void loadColumnInfo(){
        ColumnInfoRequestParams params = new ColumnInfoRequestParams();
        params.id = columnId;
        if(presenter != null){
            presenter.loadColumnInfo(params);
        }
    }

    /**
     * Type "3" with the column id, unlike type "1" with an article id in onItemClick. The finish
     * means back does not return to an empty list.
     */
    private void openDetailAndFinish() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "3");
        bundle.putString("id", columnId);
        Router.with(this).setExtras(bundle).navigate(AppContextHolder.getString(R.string.path_detail));

        finish();
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        topBarHolder = ToolbarHolderFactory.createArticleListTopBar(container,this);
        topBarHolder.setListener(this);
        return topBarHolder.getView();
    }

    @Override
    public void onRefresh() {
        loadData(LoadType.REFRESH);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeat taps are ignored.
        if(ClickUtils.isFastClick()){
            return;
        }
        // A position with no article gives null and the tap is ignored.
        ColumnArticleBean articleBean = adapter.getItem(position);
        if (articleBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("id", String.valueOf(articleBean.id));

            Router.with(ArticleListActivity.this).setExtras(bundle).navigate(AppContextHolder.getString(R.string.path_detail));
        }
    }

    @Override
    public View getRecyclerView() {
        return rvArticleList;
    }

    @Override
    public void onLoadMore() {
        loadData(LoadType.LOAD_MORE);
    }

    @Override
    public void onLoadError(MonitorException e) {
        if(headerView != null && TextUtils.isEmpty(columnName)){
            headerView.setVisibility(View.GONE);
        }
        // Network errors get no toast here; other errors show the server message.
        if (!ErrorCodeChecker.isNetworkError(e.getErrorCode())) {
            ToastUtils.show(ArticleListActivity.this, e.getMessage());
        }
    }

    @Override
    public void onArticlesLoaded(ColumnArticleResponse bean) {
        // Refresh and first load clear the old rows and stop the refresh indicator before the
        // emptiness check.
        if (loadType != LoadType.LOAD_MORE) {
            adapter.clearItems();
            adapter.stopRefresh();
            if (bean== null || null == bean.articles || bean.articles.isEmpty()) {

                // For example, a first load that returns zero articles opens the column's detail
                // screen and this activity ends.
                openDetailAndFinish();
                return;
            }
        }

        // Stays false when bean is null, so load more is reset, not ended.
        boolean lastPage = false;
        if(null != bean){
            if(null != bean.articles) {
                adapter.addData(bean.articles, true);
            }
            // Stored even when null. A later load more then sends a null cursor.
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
    public void onColumnInfoLoaded(ColumnInfoResponse bean) {
        // The header and the hint are added only when the name is non-empty.
        if(null != bean && null != bean.column){
            columnName = bean.column.column_name;
            if(!TextUtils.isEmpty(columnName)) {
                topBarHolder.setSearchHint(SearchHighlighter.buildSearchHint(columnName));
                headerView = new ColumnArticleHeaderView(this);
                headerView.setTitle(columnName);
                adapter.addHeaderView(headerView);
            }
        }
    }

    @Override
    public void onLoadMoreError(MonitorException e) {
        // Clears whichever indicator the failed request started.
        if (loadType != LoadType.LOAD_MORE) {
            adapter.stopRefresh();
        } else {
            adapter.resetLoadMore();
        }
        String msg;
        if (!ErrorCodeChecker.isNetworkError(e.getErrorCode())) {
            msg = e.getMessage();
        } else {
            // For example, a failed refresh with a network error shows the generic network text,
            // but a failed first load stays silent.
            if(loadType == LoadType.FIRST_LOAD){
                // 首次加载的网络错误不提示
                return;
            }
            msg = AppContextHolder.getString(R.string.text_error_network);
        }
        ToastUtils.show(ArticleListActivity.this, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_report_activity_article_list);
        ButterKnife.bind(this);
        setReplaceNightVID(false);
        configureWindow(true, true, true);
        presenter = new ColumnArticlePresenter(ArticleListActivity.this, new ColumnArticleRepository(ArticleListActivity.this));
        // parseIntent must run before either request so that columnId is set. initList must run
        // before loadData, because onArticlesLoaded uses the adapter.
        parseIntent(getIntent());
        initList();
        loadColumnInfo();
        loadData(LoadType.FIRST_LOAD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onSearchBoxClick(View view) {
        Bundle bundle = new Bundle();
        // A missing column id becomes the string "null" through String.valueOf.
        bundle.putString("column_id", String.valueOf(columnId));
        bundle.putString("column_name", columnName);
        Router.with(ArticleListActivity.this).setExtras(bundle).navigate(AppContextHolder.getString(R.string.path_column_article_search));
    }

}
