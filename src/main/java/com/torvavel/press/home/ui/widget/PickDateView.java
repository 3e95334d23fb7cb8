/*
 * Year-and-month picker built on a ViewPager that holds one DateFragment per year. Arrow buttons
 * step between pages, a label shows the current page's year, and the cancel and confirm buttons
 * report the current page's year and selected month to a YearMonthSelectListener.
 * setFragmentManager must create the adapter before setData builds the pages. Month picks inside a
 * fragment come back through onDateSelected.
 */
package com.torvavel.press.home.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.home.R;
import com.torvavel.press.home.ui.adapter.DateFragmentAdapter;
import com.torvavel.press.home.ui.bean.YearsOutBean;
import com.torvavel.press.home.ui.fragment.DateFragment;

import java.util.ArrayList;
import java.util.List;

public class PickDateView extends LinearLayout implements View.OnClickListener, DateFragment.DateSelectListener {

    @BindView(R.id.iv_back_month)
    ImageView ivBackMonth;
    @BindView(R.id.tv_current_month)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Looked up in initView by findViewById rather than by the binding.
     */
    View interceptView;
    ViewPager viewPager;

    private DateFragmentAdapter adapter;
    private YearMonthSelectListener listener;
    /**
     * Year pages in pager order; list indexes match pager positions.
     */
    private ArrayList<DateFragment> fragments = new ArrayList<>();

    public PickDateView(Context context) {
        super(context);
        initView(context);
    }

    public PickDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PickDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void bindListeners() {
        interceptView.setOnClickListener(this);
        ivBackMonth.setOnClickListener(this);
        tvCurrentMonth.setOnClickListener(this);
        ivNextMonth.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DateFragment fragment = fragments.get(position);
                // The label is given the page's year, not a month.
                tvCurrentMonth.setText(fragment.yearsBean.getYear() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.module_home_layout_pick_date, this, true);
        // Inflation must come before binding, and both before bindListeners, which uses the bound
        // and looked-up views.
        ButterKnife.bind(this);
        viewPager = root.findViewById(R.id.view_pager);
        interceptView = root.findViewById(R.id.intercept_view);
        bindListeners();
    }

    @Override
    public void onDateSelected(int year, int month) {

        if (listener != null) {
            listener.onYearMonthChanged(year, month);
        }
        // The listener is told of the new pick first. Then every year page whose year differs from
        // the picked year has its months refreshed.
        for (int i = 0; i < fragments.size(); i++) {
            DateFragment fragment = fragments.get(i);
            if (Integer.valueOf(fragment.yearsBean.getYear()) != year) {
                fragment.refreshMonths();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on interceptView and tvCurrentMonth match a branch but do nothing.
        if (v.getId() == interceptView.getId()) {
        } else if (v.getId() == ivBackMonth.getId()) {
            // Moves one page toward earlier positions; the next arrow moves one page forward.
            viewPager.arrowScroll(FOCUS_LEFT);
        } else if (v.getId() == ivNextMonth.getId()) {
            viewPager.arrowScroll(FOCUS_RIGHT);
        } else if (v.getId() == tvCurrentMonth.getId()) {
        } else if (v.getId() == tvCancel.getId()) {
            // Reads the page that is current at click time. With no pages, get(0) throws
            // IndexOutOfBoundsException.
            DateFragment fragment = fragments.get(viewPager.getCurrentItem());
            if (listener != null) {
                listener.onCancel(fragment.getYear(), fragment.getSelectedMonth());
            }
        } else if (v.getId() == tvConfirm.getId()) {
            DateFragment fragment = fragments.get(viewPager.getCurrentItem());
            if (listener != null) {
                listener.onConfirm(fragment.getYear(), fragment.getSelectedMonth());
            }
        }
    }

    public void setData(final List<YearsOutBean.YearsBean> beans) {
        // The pager builds its year pages only once it is in a window, so data that comes sooner
        // waits for it.
        if (getWindowToken() == null) {
            // Each retry repeats the check, so the call keeps re-posting itself until the view has
            // a window token.
            post(new Runnable() {
                @Override
                public void run() {
                    setData(beans);
                }
            });
            return;
        }
        // Beans are walked from last to first, so beans.get(0) becomes the last page and is the
        // only one created with the true flag. For example, three beans give pages built from
        // beans 2, 1 and 0.
        for (int i = beans.size() - 1; i >= 0; i--) {
            DateFragment fragment;
            if (i == 0) {
                fragment = new DateFragment(beans.get(i), true);
            } else {
                fragment = new DateFragment(beans.get(i), false);
            }
            // Pages are appended to the list, which setData does not clear.
            fragments.add(fragment);
            fragment.setOnDateSelectListener(this);
        }
        // The adapter is created only by setFragmentManager, which must have run by now.
        adapter.setFragments(fragments);
        adapter.notifyDataSetChanged();
        // Starts on the last page, the one built from beans.get(0).
        viewPager.setCurrentItem(fragments.size() - 1);
        // Keeps up to 30 pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(30);
        // Runs the confirm handler at once, so the listener receives onConfirm with the starting
        // page's year and selected month.
        tvConfirm.performClick();
    }

    public void setFragmentManager(FragmentManager supportFragmentManager) {
        adapter = new DateFragmentAdapter(supportFragmentManager);
        viewPager.setAdapter(adapter);
    }

    public void setOnYearMonthSelectListener(YearMonthSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public interface YearMonthSelectListener {

        void onYearMonthChanged(int year, int month);

        void onCancel(int year, int month);

        void onConfirm(int year, int month);
    }
}
