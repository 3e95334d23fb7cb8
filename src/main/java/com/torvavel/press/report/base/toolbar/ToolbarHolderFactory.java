/*
 * Static helpers that construct the article list and article search top bars, each passing the
 * container and activity straight to the holder's constructor.
 */
package com.torvavel.press.report.base.toolbar;

import android.app.Activity;
import android.view.ViewGroup;

public final class ToolbarHolderFactory {


    public static MonitorArticleListTopBarHolder createArticleListTopBar(ViewGroup container, Activity activity) {
        return new MonitorArticleListTopBarHolder(container, activity);
    }

    public static MonitorArticleSearchTopBarHolder createArticleSearchTopBar(ViewGroup container, Activity activity) {
        return new MonitorArticleSearchTopBarHolder(container, activity);
    }

}
