/*
 * Bundle keys shared between screens; ReportFragment puts a column's id under COLUMN_ID.
 */
package com.torvavel.press.report.bean.global;

/**
 * 栏目相关的常量类
 */
public final class ReportConstants {

    public static class ReportKey {

        public static final String COLUMN_ID = "column_id";

        public static final String COLUMN_NAME = "column_name";
    }
}
