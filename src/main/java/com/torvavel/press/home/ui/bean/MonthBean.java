/*
 * Month cell model for the month grid, combining a month number, whether that month has content,
 * and a selection flag.
 */
package com.torvavel.press.home.ui.bean;

/**
 * 选择月份的实体类
 */
public class MonthBean {
    /**
     * 月份
     */
    private int month;
    /**
     * 是否有某一个月的资源
     */
    private boolean enabled;
    /**
     * Public and set directly; DateFragment marks the last enabled month with it and
     * getSelectedMonth reads it back from the same list the adapter holds.
     */
    public boolean selected;

    /**
     * 获取月份
     *
     * @return 月份
     */
    public int getMonth() {
        return month;
    }

    /**
     * 是否有某一个月的资源，有：true，没有：false
     *
     * @return true或者false
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMonth(int month) {
        this.month = month;
    }

}
