/*
 * Plain data holder for a launch-ad response, carrying one start page's title, image and click
 * fields.
 */
package com.torvavel.press.launcher.bean.response;

/**
 * 广告响应实体
 *
 */

public class AdResponse {

    public AppStartPageListBean start_page;

    public static class AppStartPageListBean {
        public String title;
        public String img;
        public int click_type;
        public String click_dst;
    }
}
