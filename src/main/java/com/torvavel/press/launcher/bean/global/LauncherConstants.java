/*
 * Holds the SharedPreferences key names used by the launcher; GuideActivity reads and clears
 * FIRST_INTO.
 */
package com.torvavel.press.launcher.bean.global;

/**
 * 全局常量类
 *
 */

public class LauncherConstants {

    public static class SPKey{
        //是否首次进入应用
        public static final String FIRST_INTO ="first_into";
        //启动广告缓存信息
        public static final String AD_CACHE ="ad_cache";
    }
}
