/*
 * Builds horizontal wheels for year, month and day, then hour and minute when timeMode is not -1
 * and setTimeVisible was not turned off. The date range defaults to 2000-01-01 through today, and
 * the first selection is today. Setters must run before the first show, because createBody reads
 * the labels, visibility and selection only once. Moving any date wheel reads all three wheels,
 * then limits the selection to the range and rebuilds the lists. On confirm the selection goes to
 * whichever listener type was given.
 */
package com.torvavel.press.observe.ui.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavel.press.observe.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels (date mode 0) within a date range, and hour and minute wheels when a
 * time mode is given and shown; on OK the listener gets the picked values as text, months, days,
 * hours and minutes with two digits.
 */
public class DateTimePicker extends WheelPicker {

    /**
     * Marker of the listeners below.
     */
    public interface OnPickListener {
    }

    public interface OnDateTimePickListener extends OnPickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnTwoPartPickListener extends OnPickListener {
        void onTwoPartPicked(String year, String month, String day, String time);
    }

    public interface OnPairPickListener extends OnPickListener {
        void onPairPicked(String year, String month, String day, String time);
    }

    /**
     * -1: no time wheels.
     */
    private final int timeMode;
    /**
     * Months and days are 1-based, so 1 means January and the first day of the month.
     */
    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear, endMonth, endDay;
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日", hourLabel = "时", minuteLabel = "分";
    private boolean timeVisible = true;
    private OnPickListener onPickListener;
    private WheelView yearView, monthView, dayView, hourView, minuteView;

    /**
     * @param dateMode 0: year, month and day
     * @param timeMode -1 for none, else hour and minute
     */
    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.timeMode = timeMode;
        // Calendar.MONTH counts from 0, hence the +1 to match the 1-based fields.
        Calendar today = Calendar.getInstance();
        endYear = today.get(Calendar.YEAR);
        endMonth = today.get(Calendar.MONTH) + 1;
        endDay = today.get(Calendar.DAY_OF_MONTH);
        // The selection starts at the end of the range, which is today unless setDateRangeEnd is
        // called.
        selectedYear = endYear;
        selectedMonth = endMonth;
        selectedDay = endDay;
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /**
     * The date values are limited to the range when the body is filled. Hour and minute become
     * wheel indexes, which setItems limits to the list, so an hour of 30 shows as 23.
     */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setLabel(String year, String month, String day, String hour, String minute) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
        hourLabel = hour;
        minuteLabel = minute;
    }

    public void setTimeVisible(boolean visible) {
        timeVisible = visible;
    }

    public void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    /**
     * Date wheels are added and filled before the time wheels, so the layout runs year, month,
     * day, hour, minute from left to right.
     */
    @NonNull
    @Override
    protected View createBody() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearView = addWheel(layout, yearLabel);
        monthView = addWheel(layout, monthLabel);
        dayView = addWheel(layout, dayLabel);
        // A single listener is shared by the three date wheels. For a range ending 2020-06-10,
        // moving from September 2019 to 2020 reads month 1 + index 8 = 9, then fillDate limits it
        // to 6 and shortens the month list to 01..06.
        WheelView.OnItemSelectListener refresh = new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                readDate();
                fillDate();
            }
        };
        yearView.setOnItemSelectListener(refresh);
        monthView.setOnItemSelectListener(refresh);
        dayView.setOnItemSelectListener(refresh);
        fillDate();
        if (timeMode != -1 && timeVisible) {
            hourView = addWheel(layout, hourLabel);
            // The list starts at 0, so a wheel index is the hour itself; onConfirm relies on this
            // when it reads the index.
            hourView.setItems(range(0, 23), selectedHour);
            minuteView = addWheel(layout, minuteLabel);
            minuteView.setItems(range(0, 59), selectedMinute);
        }
        return layout;
    }

    private WheelView addWheel(LinearLayout layout, String label) {
        WheelView wheel = createWheelView();
        layout.addView(wheel);
        // A null or empty label adds no TextView, so that wheel stands alone in the row.
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = createLabelView();
            labelView.setText(label);
            layout.addView(labelView);
        }
        return wheel;
    }

    /**
     * Takes the wheels' positions as the selection.
     */
    private void readDate() {
        // Each index counts from the first value the wheel offers for the current year or month,
        // not from 1.
        selectedYear = startYear + yearView.getSelectedIndex();
        selectedMonth = firstMonth(selectedYear) + monthView.getSelectedIndex();
        selectedDay = firstDay(selectedYear, selectedMonth) + dayView.getSelectedIndex();
    }

    /**
     * Fills the wheels for the selection, kept within the range and the month's days.
     */
    private void fillDate() {
        // The year is limited first, then the month within that year's bounds, then the day within
        // that month's bounds, because each limit depends on the value before it.
        selectedYear = clamp(selectedYear, startYear, endYear);
        selectedMonth = clamp(selectedMonth, firstMonth(selectedYear), lastMonth(selectedYear));
        selectedDay = clamp(selectedDay, firstDay(selectedYear, selectedMonth), lastDay(selectedYear, selectedMonth));
        yearView.setItems(range(startYear, endYear), selectedYear - startYear);
        monthView.setItems(range(firstMonth(selectedYear), lastMonth(selectedYear)), selectedMonth - firstMonth(selectedYear));
        dayView.setItems(range(firstDay(selectedYear, selectedMonth), lastDay(selectedYear, selectedMonth)),
                selectedDay - firstDay(selectedYear, selectedMonth));
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay(int year, int month) {
        // Only the end month of the end year is cut short at endDay; every other month runs to the
        // length given by DateUtils.daysInMonth.
        return year == endYear && month == endMonth ? endDay : DateUtils.daysInMonth(year, month);
    }

    private static int clamp(int value, int min, int max) {
        // When min is greater than max this returns min, because max is applied last.
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Both ends are included: range(1, 3) makes three items, each passed through
     * DateUtils.padTwoDigits.
     */
    private static List<String> range(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(DateUtils.padTwoDigits(i));
        }
        return items;
    }

    @Override
    protected void onConfirm() {
        // Without a listener the OK press changes nothing and reports nothing.
        if (onPickListener == null) {
            return;
        }
        String year = String.valueOf(selectedYear);
        String month = DateUtils.padTwoDigits(selectedMonth);
        String day = DateUtils.padTwoDigits(selectedDay);
        // Without time wheels the values come from setSelectedItem, which default to 0.
        String hour = DateUtils.padTwoDigits(hourView == null ? selectedHour : hourView.getSelectedIndex());
        String minute = DateUtils.padTwoDigits(minuteView == null ? selectedMinute : minuteView.getSelectedIndex());
        // Only the first matching listener type is called. The two-part and pair listeners both
        // get hour and minute joined by a colon, so "08" and "05" give "08:05".
        if (onPickListener instanceof OnDateTimePickListener) {
            ((OnDateTimePickListener) onPickListener).onDateTimePicked(year, month, day, hour, minute);
        } else if (onPickListener instanceof OnTwoPartPickListener) {
            ((OnTwoPartPickListener) onPickListener).onTwoPartPicked(year, month, day, hour + ":" + minute);
        } else if (onPickListener instanceof OnPairPickListener) {
            ((OnPairPickListener) onPickListener).onPairPicked(year, month, day, hour + ":" + minute);
        }
    }
}
