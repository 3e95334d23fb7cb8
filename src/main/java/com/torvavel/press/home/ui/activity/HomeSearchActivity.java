/*
 * Searches journals by keyword and shows the results in a paged list with pull to refresh and load
 * more. onCreate styles the status bar and builds the list and adapter over searchResults, then
 * wires the listeners. Submitting a non-empty query from the keyboard saves it as keyword, shows
 * it in the hint bar, swaps Back for Cancel and loads page 1. Refresh reloads page 1, and load
 * more asks for the next page and appends. Each response or error updates the adapter's refresh
 * and load-more state.
 */
package com.torvavel.press.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.utils.StatusBarUtils;
import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.home.R;
import com.torvavel.press.home.R2;
import com.torvavel.press.home.ui.adapter.SearchResultAdapter;
import com.torvavel.press.home.ui.bean.SearchOutBean;
import com.torvavel.press.home.ui.journal.SearchJournalApi;
import com.torvavel.press.home.ui.widget.SearchEditText;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;

/**
 * 名称：HomeSearchActivity
 * 描述：首页——搜索
 */

public class HomeSearchActivity extends MonitorActivity implements View.OnClickListener {
    @BindView(R2.id.search_input)
    SearchEditText searchInput;

    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    @BindView(R2.id.iv_back)
    ImageView ivBack;

    @BindView(R2.id.rl_hint)
    RelativeLayout rlHint;
    @BindView(R2.id.recycler)
    RecyclerView rv;
    private EditText searchEditText; // 搜索输入框
    private SearchResultAdapter searchAdapter; // 适配器
    /**
     * Holds the trimmed text of the last submitted search; refresh and later pages reuse it even
     * if the input has changed since.
     */
    private String keyword;
    /**
     * Holds the 1-based page sent with the request; it is reset to 1 for a new search or refresh
     * and incremented before each load more.
     */
    private int pageIndex; // 当前页
    /**
     * This is the same list instance the adapter was built with, so results are added to it in
     * place.
     */
    private ArrayList searchResults;
    @BindView(R2.id.tv_key)
    TextView tvKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modoule_home_activity_search);
        ButterKnife.bind(this);
        StatusBarUtils.setTranslucentStatus(this, false);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color._ffffff));
        StatusBarUtils.setStatusBarDarkFont(this, true);
        searchResults = new ArrayList();
        initRecycler();
        bindListeners();
    }

    private void loadSearchResults(final boolean isRefresh) {
        ApiType API_TYPE = ApiType.GET;
        SearchJournalApi searchJournalApi = new SearchJournalApi(new UiCallback<SearchOutBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onData(SearchOutBean data) {
                AppContextHolder.hideSoftInput(searchInput);
                if (isRefresh) {
                    searchResults.clear();
                }

                // Each article is stamped with the keyword that produced it before the adapter
                // sees it.
                for (int i = 0; i < data.articles.size(); i++) {
                    data.articles.get(i).keyWord = keyword;
                }
                searchResults.addAll(data.articles);
                // An empty page marks the end of results, and any non-empty page re-enables load
                // more. Example: with 15 per page, a full page 2 allows a page 3 request, and an
                // empty page 3 shows no more.
                if (data.articles.size() == 0) {
                    searchAdapter.showNoMore();
                } else {
                    searchAdapter.resetLoadMore();
                }
                searchAdapter.stopRefresh();  // 刷新成功
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errMsg, int innerCode) {
                // The spinner stops, and a failed page is asked for again by the next load more.
                searchAdapter.stopRefresh();
                // Example: a load more that moved pageIndex from 2 to 3 and then failed puts it
                // back to 2, so the next attempt asks for page 3 again; a failed refresh keeps the
                // old list.
                if (!isRefresh) {
                    pageIndex -= 1;
                    searchAdapter.resetLoadMore();
                }
            }
        }, API_TYPE);
        searchJournalApi.setTag(this).executeWithParams(keyword, pageIndex);
    }

    private void bindListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchEditText.getText().toString().trim();
                    // Blank or whitespace-only input is ignored: nothing is requested and the
                    // header stays as it was.
                    if (!TextUtils.isEmpty(text)) {
                        rlHint.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.GONE);
                        keyword = text; // 保存搜索的关键字
                        pageIndex = 1;
                        tvKey.setText(keyword);
                        loadSearchResults(true);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        searchAdapter.setRefreshListener(new RefreshLoadMoreAdapter.RefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                pageIndex = 1;
                loadSearchResults(true);  // 从网络读取数据
            }

            @Override
            public void onLoadMore() { //上拉刷新数据
                // The page advances before the request, and an error rolls it back.
                pageIndex += 1;
                loadSearchResults(false); // 加载更多
            }
        });
        ivBack.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }

    private void initRecycler() {
        // Must run before bindListeners, which attaches listeners to the searchEditText and
        // searchAdapter created here.
        searchEditText = searchInput.getEditText();
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        searchAdapter = new SearchResultAdapter(searchResults);
        rv.setAdapter(searchAdapter);
        searchAdapter.attachHeadRefresh(rv); // 支持下拉刷新
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any button is checked.
        if (ClickUtils.isFastClick()) {
            // 不合法的点击事件
            return;
        }
        // Back and Cancel both leave the screen.
        if (v.getId() == ivBack.getId() || v.getId() == tvCancel.getId()) {
            //返回
            onBackPressed();

        }


    }
}
