/*
 * Shows one detail page whose kind comes from the launching intent's type extra and, for most
 * kinds, its id extra. onCreate builds a DetailPresenter over a DetailRepository, readIntent
 * checks the extras, and loadDetail sets the toolbar title and picks the matching presenter load
 * call. The presenter answers through showDetail or showError; showDetail puts the bean into a
 * two-entry list backing a new DetailAdapter. Pause and resume are passed on to the adapter, and
 * onDestroy releases the presenter's subscriptions.
 */
package com.torvavel.press.detail.page.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.utils.ErrorCodeChecker;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.detail.page.R;
import com.torvavel.press.detail.page.R2;
import com.torvavel.press.detail.page.contract.DetailContract;
import com.torvavel.press.detail.page.base.toolbar.MonitorTopBarHolder;
import com.torvavel.press.detail.page.base.toolbar.MonitorTopBarHolderFactory;
import com.torvavel.press.detail.page.bean.DetailBean;
import com.torvavel.press.detail.page.bean.global.DetailConstants;
import com.torvavel.press.detail.page.detail.adapter.DetailAdapter;
import com.torvavel.press.detail.page.detail.presenter.DetailPresenter;
import com.torvavel.press.detail.page.detail.presenter.DetailRepository;
import com.selrovel.core.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/***
 * @desc 通用详情页面: 文章详情, 舆情详情, 专栏介绍, 通知信息, 关于我们, 用户协议
 */
public class DetailActivity extends MonitorActivity implements
        DetailContract.DetailView, DetailAdapter.AppendCallback {

    /**
     * Bound by DetailActivity_ViewBinding when ButterKnife.bind runs in onCreate; it hosts the
     * header and web view items.
     */
    @BindView(R2.id.rv_detail)
    RecyclerView rvDetail;

    /**
     * Created in onCreate before readIntent, so the null checks in loadDetail pass for every load
     * started from there.
     */
    private DetailPresenter presenter;

    private MonitorTopBarHolder toolbarHolder;

    /**
     * Intent extras read once in readIntent; detailType also decides in showDetail whether the
     * title moves to the toolbar.
     */
    private String detailType, detailId;

    /**
     * Rebuilt on every showDetail call, so a second response replaces the previous list rather
     * than appending to it.
     */
    private List<DetailBean> details;

    /**
     * Null until the first non-null bean arrives, which is why onPause and onResume check it.
     */
    private DetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_page_activity_detail);
        // Binding has to happen before any load starts, because showDetail uses rvDetail.
        ButterKnife.bind(this);

        setGestureEnabled(false);
        configureWindow(true, true, true);

        // The activity serves both as the presenter's view and as the repository's constructor
        // argument.
        presenter = new DetailPresenter(this, new DetailRepository(this));
        readIntent(getIntent());
    }

    /**
     * 解析参数
     */
    private void readIntent(Intent intent) {
        if (intent != null) {
            detailType = intent.getStringExtra(DetailConstants.DetailKey.TYPE);
            detailId = intent.getStringExtra(DetailConstants.DetailKey.ID);

            // About us and user protocol need no id; every other type loads only with a
            // non-empty id. An empty or missing type never loads.
            if ((DetailConstants.DetailType.ABOUT_US.equals(detailType)
                    || DetailConstants.DetailType.USER_PROTOCOL.equals(detailType)
                    || !TextUtils.isEmpty(detailId)) && !TextUtils.isEmpty(detailType)) {
                // Examples: ABOUT_US with no id reaches here; ARTICLE_DETAIL with an empty id does
                // not, and the page stays empty.
                loadDetail();
            }
        }
    }

    /**
     * 加载详情内容
     */
    private void loadDetail() {
        // Relies on toolbarHolder already existing from onCreateTopBar. Column introduce sets no
        // title here because showDetail takes it from the response. Unknown types load nothing.
        switch (detailType) {
            case DetailConstants.DetailType.ARTICLE_DETAIL:
                toolbarHolder.setTitle(AppContextHolder.getString(R.string.text_detail_page));
                if (null != presenter) {
                    presenter.loadArticle(detailId);
                }
                break;
            case DetailConstants.DetailType.CONSENSUS_MONITOR:
                toolbarHolder.setTitle(AppContextHolder.getString(R.string.text_detail_page));
                if (null != presenter) {
                    presenter.loadConsensus(detailId);
                }
                break;
            case DetailConstants.DetailType.COLUMN_INTRODUCE:
                if (null != presenter) {
                    presenter.loadColumnIntroduce(detailId);
                }
                break;
            case DetailConstants.DetailType.MSG:
                toolbarHolder.setTitle(AppContextHolder.getString(R.string.text_detail_page));
                if (null != presenter) {
                    presenter.loadMsg(detailId);
                }
                break;
            case DetailConstants.DetailType.ABOUT_US:
                toolbarHolder.setTitle(AppContextHolder.getString(R.string.text_about_us));
                if (null != presenter) {
                    presenter.loadAboutUs();
                }
                break;
            case DetailConstants.DetailType.USER_PROTOCOL:
                toolbarHolder.setTitle(AppContextHolder.getString(R.string.text_user_protocol));
                if (null != presenter) {
                    presenter.loadUserProtocol();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        // The holder is kept so loadDetail and showDetail can set the title later.
        toolbarHolder = MonitorTopBarHolderFactory.create(parent, this);
        return toolbarHolder.getView();
    }

    @Override
    public void showError(MonitorException e) {
        // Network errors get no toast here; any other MonitorException shows its message.
        if (!ErrorCodeChecker.isNetworkError(e.getErrorCode())) {
            ToastUtils.show(this, e.getMessage());
        }
    }

    @Override
    public void showDetail(DetailBean bean) {
        // A null bean, such as an article response without an article or a message response
        // without a message, leaves the page unchanged.
        if (bean == null) {
            return;
        }
        // Column introduce pages show the column name in the toolbar; the bean's title is then
        // blanked before the bean is listed.
        if (DetailConstants.DetailType.COLUMN_INTRODUCE.equals(detailType)) {
            toolbarHolder.setTitle(bean.title);
            bean.title = "";
        }

        // DetailAdapter makes position 0 the header item and position 1 the web view item, so the
        // same bean instance is added twice, once for each.
        details = new ArrayList<>();
        details.add(bean);

        details.add(bean);

        adapter = new DetailAdapter(details);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetail.setAdapter(adapter);
    }

    @Override
    public void duplicateFirstItems() {
        // Only valid after showDetail has created the adapter; the adapter itself ignores repeated
        // calls.
        adapter.duplicateFirstItems();
    }

    @Override
    public View getRootView() {
        return rvDetail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            // Disposes pending subscriptions so later responses do not call showDetail or
            // showError on a destroyed activity.
            presenter.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            // Forwarded to the web view item as a payload update.
            adapter.notifyPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyResume();
        }
    }
}
