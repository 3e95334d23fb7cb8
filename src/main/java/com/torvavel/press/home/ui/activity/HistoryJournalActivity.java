/*
 * Shows the journals of one chosen month in a three-column grid. onCreate builds the grid over the
 * journals list and wires the date bar, back button and picker listener. It then fetches the
 * available years into the PickDateView. Picking a date only previews it in the top bar. Cancel
 * restores the last confirmed year and month, while Confirm stores them and requests that month's
 * list, whose result replaces the grid contents.
 */
package com.torvavel.press.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.network.callback.UiCallback;
import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.home.R;
import com.torvavel.press.home.R2;
import com.torvavel.press.home.ui.journal.JournalHistoryDateApi;
import com.torvavel.press.home.ui.journal.ParamlessGetApi;
import com.torvavel.press.home.ui.adapter.HistoryJournalAdapter;
import com.torvavel.press.home.ui.bean.JournalBean;
import com.torvavel.press.home.ui.bean.JournalListBean;
import com.torvavel.press.home.ui.bean.YearsOutBean;
import com.torvavel.press.home.ui.other.SpaceItemDecoration;
import com.torvavel.press.home.ui.widget.PickDateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：HistoryJournalActivity
 * 描述：历史日报
 */

public class HistoryJournalActivity extends MonitorActivity implements View.OnClickListener {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.ll_date)
    LinearLayout llDate;
    @BindView(R2.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R2.id.pick_view)
    PickDateView pickDateView;
    @BindView(R2.id.tv_select_year)
    TextView tvSelectYear;
    @BindView(R2.id.tv_select_month)
    TextView tvSelectMonth;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    private HistoryJournalAdapter journalAdapter; // 适配器
    /**
     * Holds the last confirmed year and month as shown in the top bar, e.g. "2023." with its
     * trailing dot and "05" zero-padded; both are empty until the picker first reports a change.
     */
    private String selectedYear = "";//日期 年
    private String selectedMonth = ""; // 月
    /**
     * This is the same list instance the adapter was built with, so responses change it in place
     * and only notify the adapter.
     */
    private List<JournalBean> journals;//历史日报

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_home_activity_history_journal);
        configureWindow(true, true, true);
        ButterKnife.bind(this);
        initViews();
        bindListeners();
        // Runs last, so the picker, the list and the adapter already exist when any response
        // arrives.
        loadYears();//初始化历史日报年份数据
    }


    /**
     * Fetches the years that have journals and hands them to the picker; a null response or null
     * year list, and any error, leave the picker without data.
     */
    private void loadYears() {
        //获取年
        JournalHistoryDateApi date = new JournalHistoryDateApi(new UiCallback<YearsOutBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onData(YearsOutBean data) {
                if (data != null && data.getYears() != null) {
                    pickDateView.setData(data.getYears());
                }
            }

            @Override
            public void onError(String errMsg, int innerCode) {

            }
        });
        date.setTag(this).executeWithParams();
    }

    private void bindListeners() {
        llDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        pickDateView.setOnYearMonthSelectListener(new PickDateView.YearMonthSelectListener() {
            @Override
            public void onYearMonthChanged(int year, int month) {
                //年月改变时显示数据，并修改选择器上面显示的日期
                String yearText = year + ".";
                String monthText = String.valueOf(month);
                // Pads single-digit months, so 5 becomes "05".
                if (monthText.length() == 1) {
                    monthText = "0" + monthText;
                }
                // Seeds the saved selection with the first reported value only, so a later Cancel
                // has something to restore; after that only onConfirm changes it, while the top
                // bar previews every change.
                if (TextUtils.isEmpty(selectedYear) || TextUtils.isEmpty(selectedMonth)) {
                    selectedYear = yearText;
                    selectedMonth = monthText;
                }
                tvSelectYear.setText(yearText);
                tvSelectMonth.setText(monthText);
            }

            @Override
            public void onCancel(int year, int month) {
                //取消按钮点击时隐藏日期选择器，topBar上面显示的还是最近选中的正确的日期
                tvSelectYear.setText(selectedYear);
                tvSelectMonth.setText(selectedMonth);
                pickDateView.setVisibility(View.GONE);
            }

            @Override
            public void onConfirm(int year, int month) {
                //确定按钮点击时隐藏日期选择器，保存选中的日期，并更新数据
                pickDateView.setVisibility(View.GONE);
                tvSelectYear.setText(String.valueOf(year + "."));
                selectedYear = String.valueOf(year + ".");

                if (month < 10) {
                    tvSelectMonth.setText("0" + month);
                    selectedMonth = "0" + month;
                } else {
                    tvSelectMonth.setText(String.valueOf(month));
                    selectedMonth = String.valueOf(month);
                }
                // Builds the path segment from the top bar text: "2023." becomes "2023-", plus
                // "05" gives "2023-05", which is requested as /app/journal/list/2023-05.
                String yearMonth = tvSelectYear.getText().toString().trim().replace(".", "-") + tvSelectMonth.getText().toString().trim();

                //历史日报
                ParamlessGetApi listApi = new ParamlessGetApi(new UiCallback<JournalListBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onData(JournalListBean data) {
                        // Clears before adding so the confirmed month replaces the previous grid;
                        // a null body or list leaves the grid empty, while an error leaves the old
                        // month's items on screen.
                        journals.clear();
                        if (data != null && data.journals != null) {
                            journals.addAll(data.journals);
                        }
                        journalAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errMsg, int innerCode) {

                    }
                }) {
                    @Override
                    public String getUrl() {
                        return "/app/journal/list/" + yearMonth;
                    }
                };
                listApi.setTag(this).executeWithParams();

            }
        });

    }

    private void initViews() {
        pickDateView.setFragmentManager(getSupportFragmentManager());
        // Three-column grid of journal items.
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 3);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(20, 3));
        journals = new ArrayList<>();
        journalAdapter = new HistoryJournalAdapter(journals);
        recycler.setAdapter(journalAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivBack.getId()) {
            //返回
            onBackPressed();

        } else if (v.getId() == llDate.getId()) {
            //日期
            pickDateView.setVisibility(pickDateView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        }

    }
}
