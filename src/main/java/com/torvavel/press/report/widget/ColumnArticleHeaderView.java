/*
 * Header view shown above a column's article list: every constructor inflates the list-header
 * layout as this FrameLayout's child and keeps its title TextView for setTitle.
 */
package com.torvavel.press.report.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvavel.press.report.R;

/**
 * 栏目下列表头部
 */
public class ColumnArticleHeaderView extends FrameLayout {

    private TextView titleView;

    public ColumnArticleHeaderView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ColumnArticleHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public ColumnArticleHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // This is called from all three constructors, so the header content exists whether the
        // view is created in code or from XML attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.module_report_item_article_list_header, null);
        titleView = view.findViewById(R.id.article_list_header_title);
        addView(view);
    }

    public void setTitle(@NonNull String title) {
        // Unlike the search header, there is no emptiness check, so an empty string clears the
        // title.
        if(titleView != null){
            titleView.setText(title);
        }
    }

}
