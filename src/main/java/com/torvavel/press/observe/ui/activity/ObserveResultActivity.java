/*
 * Shows search results for a TraditionParam passed in the starting intent as a paged list with
 * pull-to-refresh. onCreate reads the param, builds the highlight words from it, binds views, and
 * sets up the adapter and its refresh listener before it requests the first page. Each page
 * response gives every record the shared highlight list, replaces or extends the rows, and sets
 * the adapter's no-more or load-more state from the last-page flag. One param object serves every
 * request, and its current field is the page index that refresh resets and load more advances.
 */
package com.torvavel.press.observe.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.loading.LoadingHelper;
import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.observe.R;
import com.torvavel.press.observe.adapter.TraditionAdapter;
import com.torvavel.press.observe.bean.TraditionBean;
import com.torvavel.press.observe.bean.TraditionParam;
import com.torvavel.press.observe.search.TraditionSearchRequest;

import java.util.ArrayList;
import java.util.List;

public class ObserveResultActivity extends MonitorActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    private TraditionAdapter adapter;
    private TraditionParam param;
    /**
     * Holds every row shown so far; it is cleared and refilled in place and never reassigned after
     * initRecycler.
     */
    private List<TraditionBean.ArticlesBean.RecordsBean> records;
    private List<String> highlightWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_observe_activity_result);
        configureWindow(true, true, true);
        // Expects a TraditionParam under the extra key "data". It must be read before
        // buildHighlightWords, which reads its keyword, or and site_name fields.
        param = (TraditionParam) getIntent().getExtras().get("data");
        highlightWords = buildHighlightWords();
        // Binding must come before initRecycler, which uses the recycler field filled here;
        // initRecycler in turn creates the adapter that initLoadMore needs.
        ButterKnife.bind(this);
        initRecycler();
        initLoadMore();
        loadFirstPage();
    }

    //加载列表（刷新或下一页）
    private void loadPage(final boolean isResultRefresh) {
        new TraditionSearchRequest(new UiCallback<TraditionBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onData(TraditionBean traditionBean) {
                // Only a refresh drops the old rows; a load-more page is appended after them.
                if (isResultRefresh) {
                    records.clear();
                }
                List<TraditionBean.ArticlesBean.RecordsBean> data = traditionBean.getArticles().getRecords();
                for (int i = 0; i < data.size(); i++) {
                    // Every record gets a reference to the one list built in onCreate.
                    data.get(i).hightwords = highlightWords;
                }
                records.addAll(data);
                // The last-page flag decides whether the adapter stops offering more pages or gets
                // ready for the next load.
                if (traditionBean.getArticles().isLast_page()) {
                    adapter.showNoMore();
                } else {
                    adapter.resetLoadMore();

                }
                adapter.stopRefresh();
                adapter.notifyDataSetChanged();

                // An empty page after a refresh swaps the list for the state view; an empty
                // load-more page leaves the list as it is.
                if (isResultRefresh && (data.size() == 0 || data == null)) {
                    rlState.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg, int errCode) {
                // The spinner stops, and a failed page is asked for again by the next load more.
                adapter.stopRefresh();
                if (!isResultRefresh) {
                    // Rolls back the increment from onLoadMore: with current at 2, load more
                    // requests page 3, a failure returns current to 2, and the next load more
                    // requests 3 again. A failed refresh leaves current at 0.
                    param.current--;
                    adapter.resetLoadMore();
                }
            }
        }).setTag(ObserveResultActivity.this)
                .executeWithParams(param);
    }

    //关键词高亮单词组
    private List<String> buildHighlightWords() {
        highlightWords = new ArrayList<>();
        if (!TextUtils.isEmpty(param.keyword)) {
            // Splits on a single space, and the or terms and site name are added after these
            // words. For example, keyword "a b", or "c" and site name "d" give the list a, b, c,
            // d.
            String[] andTerms = param.keyword.split(" ");//关键词1 关键词2 区分（and）
            for (int i = 0; i < andTerms.length; i++) {
                highlightWords.add(andTerms[i]);
            }
        }
        if (!TextUtils.isEmpty(param.or)) {
            String[] orTerms = param.or.split(" ");//关键词（or）关键词（or）
            for (int i = 0; i < orTerms.length; i++) {
                highlightWords.add(orTerms[i]);
            }
        }
        if (!TextUtils.isEmpty(param.site_name)) {
            highlightWords.add(param.site_name);
        }
        return highlightWords;
    }

    //加载第一页列表
    private void loadFirstPage() {
        new TraditionSearchRequest(new UiCallback<TraditionBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onData(TraditionBean traditionBean) {
                // Unlike loadPage, this first load always replaces the rows.
                records.clear();
                List<TraditionBean.ArticlesBean.RecordsBean> data = traditionBean.getArticles().getRecords();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).hightwords = highlightWords;
                }
                records.addAll(data);
                if (traditionBean.getArticles().isLast_page()) {
                    adapter.showNoMore();
                } else {
                    adapter.resetLoadMore();

                }
                adapter.stopRefresh();
                adapter.notifyDataSetChanged();
                if (data.size() == 0 || data == null) {
                    rlState.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg, int errCode) {
            }
        }).setTag(ObserveResultActivity.this)
                .setCallback(new LoadingHelper(null, recycler))
                .executeWithParams(param);
    }

    //传统媒体数据recycler初始化
    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new TraditionAdapter(records);
        recycler.setAdapter(adapter);
        adapter.attachHeadRefresh(recycler);

    }

    //下拉刷新与加载更多
    private void initLoadMore() {
        adapter.setRefreshListener(new RefreshLoadMoreAdapter.RefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Refresh restarts paging at index 0.
                param.current = 0;
                loadPage(true);
            }

            @Override
            public void onLoadMore() {//加载更多
                // The page index goes up before the request is sent; onError in loadPage lowers it
                // again if the request fails.
                param.current++;
                loadPage(false);
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
