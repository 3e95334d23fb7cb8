/*
 * Holds one column-article row. ButterKnife fills the title and time views when the holder is
 * built. bindData then writes the bean's title, highlighted by keyword when one is set, and its
 * formatted publish time.
 */
package com.torvavel.press.report.article.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.report.R;
import com.torvavel.press.report.bean.ColumnArticleBean;
import com.torvavel.press.report.util.DateUtils;
import com.torvavel.press.report.util.SearchHighlighter;
import com.selrovel.core.recycleView.GenericViewHolder;

public class ColumnArticleCommonHolder extends GenericViewHolder<ColumnArticleBean> {
    @BindView(R.id.column_article_title)
    TextView tvTitle;
    @BindView(R.id.column_article_time)
    TextView tvTime;

    public ColumnArticleCommonHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // This must run after super has set itemView; without it both TextViews stay null and
        // bindData fails on setText.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {
        // A null bean writes nothing, so the row keeps the text it showed before.
        if (data == null) {
            return;
        }
        // A null or empty keyword shows the plain title; otherwise the title goes through
        // SearchHighlighter with the keyword.
        tvTitle.setText(TextUtils.isEmpty(data.keyword) ? data.title : SearchHighlighter.highlightMatches(data.title, data.keyword));
        // A non-empty show_publish_time is used first, else publish_time; the pattern puts two
        // tabs between date and time.
        tvTime.setText(DateUtils.formatDateString(!TextUtils.isEmpty(data.show_publish_time) ? data.show_publish_time : data.publish_time, "yyyy.MM.dd\t\tHH:mm:ss"));
    }
}
