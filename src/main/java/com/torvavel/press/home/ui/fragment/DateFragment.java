/*
 * Shows one year as a grid of twelve month cells in six columns and reports the chosen year and
 * month to a listener. The constructor stores the year and a selectLast flag in both fields and
 * arguments. onCreate reloads them from the arguments, so they hold on either construction path as
 * long as arguments exist. onViewCreated builds the month list shared with MonthAdapter.
 * getSelectedMonth and refreshMonths work on that list and adapter, so they need the view to have
 * been created first.
 */
package com.torvavel.press.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvavel.press.home.R;
import com.torvavel.press.home.R2;
import com.torvavel.press.home.ui.adapter.MonthAdapter;
import com.torvavel.press.home.ui.bean.MonthBean;
import com.torvavel.press.home.ui.bean.YearsOutBean;

import java.util.ArrayList;
import java.util.List;

public class DateFragment extends Fragment {

    /**
     * Months and year are strings; getYear and the select callback parse the year with
     * Integer.valueOf.
     */
    public YearsOutBean.YearsBean yearsBean;
    public MonthAdapter adapter;

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    private List<MonthBean> monthBeans;
    private DateSelectListener selectListener;

    /**
     * When true, the highest month that has content starts out selected.
     */
    private boolean selectLast;

    public int getYear() {
        return Integer.valueOf(yearsBean.getYear());
    }

    /**
     * Used when the system recreates the fragment; onCreate then takes the year from the saved
     * arguments.
     */
    public DateFragment() {
    }

    public DateFragment(YearsOutBean.YearsBean yearsBean, boolean selectLast) {
        this.yearsBean = yearsBean;
        this.selectLast = selectLast;
        // Kept in the arguments too, so the fragment that the system makes again has its year.
        Bundle args = new Bundle();
        args.putSerializable("year", yearsBean);
        args.putBoolean("selectLast", selectLast);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yearsBean = (YearsOutBean.YearsBean) getArguments().getSerializable("year");
        selectLast = getArguments().getBoolean("selectLast");
    }

    public void setOnDateSelectListener(DateSelectListener listener) {
        this.selectListener = listener;
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_fragment_pick_date, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Six columns lay the twelve months out in two rows.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
        List<String> months = yearsBean.getMonths();
        monthBeans = new ArrayList<>();
        // Every month from 1 to 12 starts disabled, so a year whose month list is empty still
        // shows a full grid with no usable cell.
        for (int i = 1; i <= 12; i++) {
            MonthBean bean = new MonthBean();
            bean.setMonth(i);
            bean.setEnabled(false);
            monthBeans.add(bean);
        }
        // Each listed month string is parsed and compared with every cell. For ["3","7"] only
        // months 3 and 7 become enabled; duplicates are harmless and values outside 1 to 12 match
        // nothing.
        for (int i = 0; i < months.size(); i++) {
            String listedMonth = months.get(i);
            for (int j = 0; j < monthBeans.size(); j++) {
                MonthBean bean = monthBeans.get(j);
                int month = bean.getMonth();
                if (Integer.valueOf(listedMonth) == month) {
                    monthBeans.get(j).setEnabled(true);
                }
            }
        }

        if (selectLast) {
            // Scans from December down and stops at the first enabled month. With months 3 and 7
            // enabled, month 7 is marked.
            for (int i = monthBeans.size() - 1; i >= 0; i--) {
                if (monthBeans.get(i).isEnabled()) {
                    monthBeans.get(i).selected = true;
                    break;
                }
            }
        }

        adapter = new MonthAdapter(monthBeans);
        adapter.setListener(new MonthAdapter.OnMonthSelectListener() {
            @Override
            public void onMonthSelected(int month) {
                // The listener is optional; without one, selections reach only the adapter.
                if (selectListener != null)
                    selectListener.onDateSelected(Integer.valueOf(yearsBean.getYear()), month);
            }
        });

        recycler.setAdapter(adapter);
    }

    /**
     * 日期选择接口
     */
    public interface DateSelectListener {
        void onDateSelected(int year, int month);
    }

    /**
     * Returns the first flagged month, or 12 when no cell carries the selected flag.
     */
    public int getSelectedMonth() {
        for (int i = 0; i < monthBeans.size(); i++) {
            MonthBean monthBean = monthBeans.get(i);
            if (monthBean.selected) {
                return monthBeans.get(i).getMonth();
            }
        }
        return 12;
    }

    /**
     * Delegates to the adapter, which exists only after onViewCreated.
     */
    public void refreshMonths() {
        adapter.clearSelection();
    }
}
