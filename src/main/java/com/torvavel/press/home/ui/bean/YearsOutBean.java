/*
 * Serializable list of years, each with the months that have content, used to build DateFragment's
 * month grids.
 */
package com.torvavel.press.home.ui.bean;

import java.io.Serializable;
import java.util.List;

public class YearsOutBean implements Serializable {

    private List<YearsBean> years;

    public List<YearsBean> getYears() {
        return years;
    }

    public void setYears(List<YearsBean> years) {
        this.years = years;
    }

    /**
     * One year and its months, kept as strings. DateFragment parses both with Integer.valueOf, so
     * they must be numeric or a NumberFormatException follows. Only months from 1 to 12 match a
     * grid cell.
     */
    public static class YearsBean implements Serializable {

        private List<String> months;
        private String year;

        public List<String> getMonths() {
            return months;
        }

        public void setMonths(List<String> months) {
            this.months = months;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
