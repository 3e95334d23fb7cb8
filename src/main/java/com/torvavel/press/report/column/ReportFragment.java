/*
 * Shows a grid of columns and routes taps to the right screen. initViews sizes the status bar
 * spacer, builds a ColumnPresenter over a ColumnModel that both hold this fragment as their view,
 * sets up a three-column grid and asks for data. requestData runs again each time the page becomes
 * visible. Results come back through showColumns and showError, and onDestroy detaches the
 * presenter.
 */
package com.torvavel.press.report.column;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.daily.router.Router;

import com.torvavel.press.biz.core.utils.ErrorCodeChecker;
import com.torvavel.press.biz.core.utils.StatusBarUtils;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.biz.core.model.MonitorException;
import com.torvavel.press.report.R;
import com.torvavel.press.report.R2;
import com.torvavel.press.report.base.BaseToolbarFragment;
import com.torvavel.press.report.bean.ColumnBean;
import com.torvavel.press.report.bean.global.ReportConstants;
import com.torvavel.press.report.bean.response.ColumnResponse;
import com.torvavel.press.report.callback.ColumnListContract;
import com.torvavel.press.report.column.adapter.ColumnAdapter;
import com.torvavel.press.report.column.mvp.ColumnModel;
import com.torvavel.press.report.column.mvp.ColumnPresenter;
import com.torvavel.press.report.widget.SpacingItemDecoration;
import com.selrovel.core.recycleView.listener.OnItemClickListener;
import com.selrovel.core.utils.AppContextHolder;

public class ReportFragment extends BaseToolbarFragment implements ColumnListContract.ColumnListView, OnItemClickListener {
    @BindView(R2.id.status_container)
    FrameLayout statusContainer;
    @BindView(R2.id.rv_column)
    RecyclerView rvColumn;

    private ColumnAdapter adapter;

    private ColumnPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.module_report_fragment_report;
    }

    @Override
    protected void initViews() {
        setToolbarBackVisible(false);
        setToolbarUserVisible(true);
        int height = StatusBarUtils.getStatusBarHeight(getContext());
        statusContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // ColumnModel also keeps this fragment and reads getContentView to place its loading view.
        presenter = new ColumnPresenter(this, new ColumnModel(this));
        initRecyclerView();
        requestData();
    }

    private void initRecyclerView(){
        // The adapter starts with no data, so the grid stays empty, without even the intro tile,
        // until showColumns calls setData.
        adapter = new ColumnAdapter(null);
        adapter.setOnItemClickListener(this);
        rvColumn.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvColumn.setAdapter(adapter);
        rvColumn.addItemDecoration(new SpacingItemDecoration(3));
    }

    private void requestData() {
        // presenter is null when setUserVisibleHint fires before initViews has run, so that call
        // does nothing and initViews loads on its own.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    // 子条目点击事件
    @Override
    public void onItemClick(View view, int position) {
        if (adapter != null) {
            ColumnBean itemBean = adapter.getItem(position);

            if (itemBean != null) {
                // ColumnAdapter appends a tile with id 0 as the product intro, so any item with id
                // 0 opens the detail page here.
                if (itemBean.id == 0L) {
                    // id为0是产品介绍条目，跳转到详情页
                    Bundle bundle = new Bundle();
                    // In this branch the detail page always receives type "3" and id "0".
                    bundle.putString("type", "3");
                    bundle.putString("id", String.valueOf(itemBean.id));
                    Router.with(getContext()).setExtras(bundle).navigate(AppContextHolder.getString(R.string.path_detail));
                } else {
                    // 跳转到栏目文章列表
                    Bundle bundle = new Bundle();
                    bundle.putString(ReportConstants.ReportKey.COLUMN_ID, String.valueOf(itemBean.id));
                    Router.with(getContext()).setExtras(bundle).navigate(AppContextHolder.getString(R.string.path_column_article_list));
                }
            }
        }
    }

    @Override
    public View getContentView() {
        // ColumnModel builds its loading view around this RecyclerView; while it is null no
        // loading view is made.
        return rvColumn;
    }

    @Override
    public String getTitle() {
        return AppContextHolder.getString(R.string.text_monitor_report);
    }

    @Override
    public void showError(MonitorException error) {
        // Network errors show no toast; any other MonitorException shows its message.
        if (!ErrorCodeChecker.isNetworkError(error.getErrorCode()))
            ToastUtils.show(getContext(), error.getMessage());
    }

    @Override
    public void showColumns(ColumnResponse columns) {
        // A null response or list leaves the grid as it was; otherwise setData replaces it and
        // appends the intro tile.
        if (columns != null && columns.columns != null)
            adapter.setData(columns.columns);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Each switch to this page loads again and adds one more subscription to the presenter; hiding
     * does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 切换到当前Fragment
        if (isVisibleToUser)
            requestData();
    }
}
