/*
 * Narrows DateTimePicker to a date picker used through date-named methods and typed callbacks. The
 * inherited range, selection, label and listener setters are made final and marked deprecated, and
 * the new methods forward to them with hour and minute fixed at 0 or given empty labels.
 * setCallback turns one of three callback types into the matching listener the parent expects.
 */
package com.torvavel.press.observe.ui.picker;

import android.app.Activity;

public class SimpleDateTimePicker extends DateTimePicker {
    public SimpleDateTimePicker(Activity activity) {
        // Mode 0 is the default; the parent always receives -1 as its third argument.
        this(activity, 0);
    }

    public SimpleDateTimePicker(Activity activity, int mode) {
        super(activity, mode, -1);
    }

    @Override
    @Deprecated
    public final void setDateRangeStart(int initYear, int initMonth, int initDay) {
        super.setDateRangeStart(initYear, initMonth, initDay);
    }

    @Override
    @Deprecated
    public final void setSelectedItem(int year, int month, int day, int hour, int minute) {
        super.setSelectedItem(year, month, day, hour, minute);
    }

    public void setCallback(Callback callback) {
        // A null callback is ignored and the current listener stays in place.
        if (callback == null) {
            return;
        }
        OnPickListener listener = null;
        // Types are checked in this order, so an object implementing several interfaces gets the
        // first match; a Callback of none of the three returns without changing the listener.
        if (callback instanceof TripleCallback) {
            // Hour and minute are dropped; only year, month and day reach the callback.
            listener = new OnDateTimePickListener() {
                @Override
                public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                    ((TripleCallback) callback).onDateSelected(year, month, day);
                }
            };
        } else if (callback instanceof TwoPartCallback) {
            // Only the first two of the four picked strings are passed on.
            listener = new OnTwoPartPickListener() {
                @Override
                public void onTwoPartPicked(String first, String second, String third, String fourth) {
                    ((TwoPartCallback) callback).onTwoPartSelected(first, second);
                }
            };
        } else if (callback instanceof PairCallback) {
            // Passes year and month; day and time are dropped.
            listener = new OnPairPickListener() {
                @Override
                public void onPairPicked(String year, String month, String day, String time) {
                    ((PairCallback) callback).onPairSelected(year, month);
                }
            };
        } else {
            return;
        }
        super.setOnPickListener(listener);
    }

    @Override
    @Deprecated
    public final void setOnPickListener(OnPickListener listener) {
        super.setOnPickListener(listener);
    }

    public interface Callback {
    }

    /**
     * Picker 选择结果回调3个字符串
     */
    public interface TripleCallback extends Callback {
        void onDateSelected(String year, String month, String day);
    }

    /**
     * Picker 选择结果回调两个字符串
     */
    public interface TwoPartCallback extends Callback {
        /**
         * 回调方法
         */
        void onTwoPartSelected(String dateString, String timeString);
    }

    /**
     * Picker 选择结果回调两个字符串
     */
    public interface PairCallback extends Callback {
        /**
         * 回调方法
         */
        void onPairSelected(String yearString, String monthString);
    }

    @Override
    @Deprecated
    public final void setLabel(String year, String month, String day, String hour, String minute) {
        super.setLabel(year, month, day, hour, minute);
    }

    @Override
    @Deprecated
    public final void setDateRangeEnd(int initYear, int initMonth, int initDay) {
        super.setDateRangeEnd(initYear, initMonth, initDay);
    }

    /**
     * Forwards to setDateRangeStart, so the date becomes the earliest selectable one rather than
     * the selection.
     */
    public void setSelectedDate(int year, int month, int day) {
        super.setDateRangeStart(year, month, day);
    }

    /**
     * Hour and minute labels are set to empty strings.
     */
    public void setDateStrings(String year, String month, String day) {
        super.setLabel(year, month, day, "", "");
    }

    /**
     * Forwards to setDateRangeEnd, making the date the latest selectable one.
     */
    public void setDateOnly(int initYear, int initMonth, int initDay) {
        super.setDateRangeEnd(initYear, initMonth, initDay);
    }

    /**
     * Selects the date at hour 0 and minute 0 through setSelectedItem.
     */
    public void setDateTime(int initYear, int initMonth, int initDay) {
        super.setSelectedItem(initYear, initMonth, initDay, 0, 0);
    }
}
