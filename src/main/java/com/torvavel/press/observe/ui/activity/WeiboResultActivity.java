/*
 * Shows Weibo search results for a WeiboParam passed in the starting intent as a paged list with
 * pull-to-refresh. onCreate reads the param, derives the highlight words, binds views, and sets up
 * the adapter and refresh listener before it asks for the first page. Each response gives every
 * record the shared highlight list, replaces or extends the rows, and sets the adapter's
 * end-of-list state from the last-page flag. The same param object goes with every request, and
 * its current field is the page index that refresh resets to 0 and load more increments.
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
import com.torvavel.press.observe.adapter.WeiboAdapter;
import com.torvavel.press.observe.bean.WeiboOutBean;
import com.torvavel.press.observe.bean.WeiboParam;
import com.torvavel.press.observe.search.WeiboSearchRequest;

import java.util.ArrayList;
import java.util.List;

public class WeiboResultActivity extends MonitorActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    private WeiboAdapter adapter;
    private WeiboParam param;
    /**
     * Every row shown so far; it is changed in place and never reassigned after initRecycler.
     */
    private List<WeiboOutBean.WeiboBean.RecordsBean> records;
    private List<String> highlightWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_observe_weibo_activity_result);
        configureWindow(true, true, true);
        // Expects a WeiboParam under the extra key "data". It must be read before
        // buildHighlightWords, which reads keyword, or and site_name from it.
        param = (WeiboParam) getIntent().getExtras().get("data");
        highlightWords = buildHighlightWords();
        // Must run before initRecycler, which uses the bound recycler; initRecycler then creates
        // the adapter that initLoadMore registers with.
        ButterKnife.bind(this);
        initRecycler();
        initLoadMore();
        loadFirstPage();
    }

    //加载列表（刷新或下一页）
    private void loadPage(final boolean isResultRefresh) {
        new WeiboSearchRequest(new UiCallback<WeiboOutBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onData(WeiboOutBean weiboOutBean) {
                // A refresh replaces the rows, while a load-more page is added after the existing
                // ones.
                if (isResultRefresh) {
                    records.clear();
                }
                List<WeiboOutBean.WeiboBean.RecordsBean> data = weiboOutBean.getWeibo().getRecords();
                for (int i = 0; i < data.size(); i++) {
                    // All records share a reference to the single list built in onCreate.
                    data.get(i).hightwords = highlightWords;
                }
                records.addAll(data);
                // On the last page the adapter stops offering more; otherwise it is reset to
                // accept the next load.
                if (weiboOutBean.getWeibo().isLast_page()) {
                    adapter.showNoMore();
                } else {
                    adapter.resetLoadMore();

                }
                adapter.stopRefresh();
                adapter.notifyDataSetChanged();
                // The state view replaces the list only when a refresh returns no records; an
                // empty load-more page changes nothing visible.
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
                    // Undoes the increment from onLoadMore: with current at 4, page 5 is
                    // requested, a failure resets current to 4, and the next load more requests 5
                    // again. A failed refresh keeps current at 0.
                    param.current--;
                    adapter.resetLoadMore();
                }
            }
        }).setTag(WeiboResultActivity.this)
                .executeWithParams(param);
    }

    //关键词高亮单词组
    private List<String> buildHighlightWords() {
        highlightWords = new ArrayList<>();
        if (!TextUtils.isEmpty(param.keyword)) {
            // Splits on one space; or terms and then the site name are added after these words.
            // For example, keyword "x y", or "z" and site name "s" give x, y, z, s.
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
        new WeiboSearchRequest(new UiCallback<WeiboOutBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onData(WeiboOutBean weiboOutBean) {
                // The first load always replaces the rows, whatever they held.
                records.clear();
                List<WeiboOutBean.WeiboBean.RecordsBean> data = weiboOutBean.getWeibo().getRecords();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).hightwords = highlightWords;
                }
                records.addAll(data);
                if (weiboOutBean.getWeibo().isLast_page()) {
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
        }).setTag(WeiboResultActivity.this)
                .setCallback(new LoadingHelper(null, recycler))
                .executeWithParams(param);
    }

    //微博数据recycler初始化
    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new WeiboAdapter(records);
        recycler.setAdapter(adapter);
        adapter.attachHeadRefresh(recycler);
    }

    //下拉刷新与加载更多
    private void initLoadMore() {
        adapter.setRefreshListener(new RefreshLoadMoreAdapter.RefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Refresh starts paging again from index 0.
                param.current = 0;
                loadPage(true);
            }

            @Override
            public void onLoadMore() {//加载更多
                // The page index goes up before the request is sent, and onError in loadPage
                // lowers it again on failure.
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
