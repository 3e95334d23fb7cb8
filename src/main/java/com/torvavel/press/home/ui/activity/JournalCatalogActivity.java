/*
 * Shows the contents of one journal issue. onCreate reads the journal id from the launching
 * intent, binds the views, makes the status bar transparent and places the top bar under it. It
 * then starts two independent GET requests keyed by that id. One request fills the searchResults
 * list behind the RecyclerView, and the other writes the issue's count, number, publisher and
 * dates into the header text views. The collapsing app bar drives the status bar font colour, and
 * either back icon closes the screen.
 */
package com.torvavel.press.home.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.utils.StatusBarUtils;
import com.torvavel.press.home.R;
import com.torvavel.press.home.R2;
import com.torvavel.press.home.ui.adapter.SearchResultAdapter;
import com.torvavel.press.home.ui.bean.JournalOutBean;
import com.torvavel.press.home.ui.bean.SearchBean;
import com.torvavel.press.home.ui.bean.SearchOutBean;
import com.torvavel.press.home.ui.journal.JournalBaseGetApi;
import com.torvavel.press.home.ui.journal.PlainGetApi;
import com.torvavel.press.home.ui.util.StringUtils;

import java.util.ArrayList;

public class JournalCatalogActivity extends MonitorActivity implements View.OnClickListener {
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.tv_date_hint)
    TextView tvDateHint;
    @BindView(R2.id.tv_com1_hint)
    TextView tvCom1Hint;
    @BindView(R2.id.tv_publish_org)
    TextView tvPublishOrg;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.iv_back1)
    ImageView ivBack1;
    @BindView(R2.id.iv_back2)
    ImageView ivBack2;
    @BindView(R2.id.tv_fix_publisher)
    TextView tvFixPublisher;
    @BindView(R2.id.rl_alpha_top)
    RelativeLayout rlAlphaTop;
    @BindView(R2.id.rl_topbar)
    RelativeLayout rlTopbar;

    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    /**
     * Read once in onCreate from the "id" int extra. When the extra is absent it is 0, and both
     * request paths use that 0.
     */
    private int journalId;

    /**
     * Owned by this activity and shared with adapter. initViews must create it before loadData's
     * callback appends to it.
     */
    private ArrayList<SearchBean> searchResults;
    private SearchResultAdapter adapter;

    private void initListeners() {
        ivBack1.setOnClickListener(this);
        ivBack2.setOnClickListener(this);
        // Runs on every offset change but reads rlAlphaTop's current alpha rather than
        // verticalOffset, so the font colour follows that view's alpha.
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //顶部栏不透明度过半时切换状态栏样式
                StatusBarUtils.setStatusBarDarkFont(JournalCatalogActivity.this, rlAlphaTop.getAlpha() > 0.5f);
            }
        });
    }


    private void loadData() {
        /**
         * 获取栏目数据
         * */
        new PlainGetApi(new UiCallback<SearchOutBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onData(SearchOutBean bean) {

                // Results are appended rather than replaced, and a single notifyDataSetChanged
                // redraws the whole list. A null bean or null article list leaves the list
                // untouched.
                if (bean != null && bean.articles != null) {
                    searchResults.addAll(bean.articles);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg, int code) {

            }

        }) {
            @Override
            public String getUrl() {
                return "/app/journal/contents/" + journalId;
            }
        }.setTag(this).executeWithParams();


        /**
         * 获取topbar数据
         * */
        new JournalBaseGetApi(new UiCallback<JournalOutBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onData(JournalOutBean bean) {

                // Only a bean carrying a journal updates the header; otherwise the text views keep
                // their layout values.
                if (bean != null && bean.getJournal() != null) {
                    tvCount.setText(StringUtils.removeSubstrings(bean.getJournal().getAlljournals(), "期"));
                    tvNum.setText(StringUtils.removeSubstrings(bean.getJournal().getPeriodical_name(), "第", "期"));
                    tvPublishOrg.setText(bean.getJournal().getPublishorg());
                    // Prefers show_publish_time when it is non-empty and falls back to the raw
                    // publish date. tvDateHint, by contrast, always gets the publish date passed
                    // through StringUtils.formatDate.
                    tvCom1Hint.setText(TextUtils.isEmpty(bean.getJournal().show_publish_time) ? bean.getJournal().getPublish_date() : bean.getJournal().show_publish_time);
                    tvDateHint.setText(StringUtils.formatDate(bean.getJournal().getPublish_date()));
                    tvFixPublisher.setText(bean.getJournal().getPublisher());
                }
            }

            @Override
            public void onError(String msg, int code) {

            }

        }) {
            @Override
            public String getUrl() {
                return "/app/journal/" + journalId;
            }
        }.setTag(this).executeWithParams();
    }


    private void initViews() {
        int stateBarH = StatusBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        // Pushes the top bar below the transparent status bar plus 3 pixels; for example, a 72 px
        // status bar gives a 75 px top margin.
        layoutParams.topMargin = stateBarH + 3;
        rlTopbar.setLayoutParams(layoutParams);
        recycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        searchResults = new ArrayList<>();
        adapter = new SearchResultAdapter(searchResults);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Compares view ids, so both back icons lead to onBackPressed and any other view is
        // ignored.
        if (v.getId() == ivBack2.getId() || v.getId() == ivBack1.getId()) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mudule_home_activity_dymaic_detail2);
        journalId = getIntent().getIntExtra("id", 0);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated. It must also precede initViews, which uses those views.
        ButterKnife.bind(this);
        StatusBarUtils.setFitsSystemWindows(this, false);
        StatusBarUtils.setTransparentStatusBar(this);
        initViews();
        initListeners();
        // Called last because its callbacks write into searchResults, adapter and header views
        // that the calls above set up.
        loadData();
    }
}
