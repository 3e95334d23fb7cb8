/*
 * Header view for a list of article search results: each constructor inflates the header layout
 * into this FrameLayout, and setTitle puts a styled SpannableString into its title TextView.
 */
package com.torvavel.press.report.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvavel.press.report.R;

/**
 * 搜索新闻结果 列表 区头部
 */
public class ArticleSearchHeaderView extends FrameLayout {

    private TextView titleView;

    public ArticleSearchHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public ArticleSearchHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArticleSearchHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with no parent and then added as the only child, so titleView is
        // set before any constructor returns.
        View view = LayoutInflater.from(context).inflate(R.layout.module_report_item_article_search_header, null);
        titleView = view.findViewById(R.id.article_search_header_title);
        addView(view);
    }

    public void setTitle(SpannableString title) {
        // A null or empty title is ignored, so the text shown before stays instead of being
        // cleared.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

}
