/*
 * Fills a detail list's header row from a DetailBean: the title, a formatted publish time and the
 * article source. Each view is shown only when its text is non-empty and set to GONE otherwise.
 * ButterKnife binds the three text views in the constructor, so bindData relies on that having run
 * first.
 */
package com.torvavel.press.detail.page.detail.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.detail.page.R;
import com.torvavel.press.detail.page.bean.DetailBean;
import com.torvavel.press.detail.page.utils.DateUtils;
import com.selrovel.core.recycleView.GenericViewHolder;

public class DetailHeaderHolder extends GenericViewHolder<DetailBean> {

    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.detail_publish_time)
    TextView detailPublishTime;
    @BindView(R.id.detail_source)
    TextView detailSource;


    public DetailHeaderHolder(@NonNull ViewGroup parent, int viewType) {
        super(parent, viewType);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {
        // With null data the method returns before touching any view, so a recycled row keeps the
        // text and visibility set for the previous item.
        if (data == null) return;
        if (!TextUtils.isEmpty(data.title)) {
            detailTitle.setText(data.title);
            detailTitle.setVisibility(View.VISIBLE);
        } else {
            detailTitle.setVisibility(View.GONE);
        }

        // Visibility is reset first because an earlier item may have hidden this row.
        // show_publish_time wins over publish_time, and both go through the same pattern; the row
        // is hidden only when both are empty.
        detailPublishTime.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.show_publish_time)) {
            detailPublishTime.setText(DateUtils.convertDateFormat(data.show_publish_time, "yyyy.MM.dd\t\tHH:mm:ss"));
        } else if (!TextUtils.isEmpty(data.publish_time)) {
            detailPublishTime.setText(DateUtils.convertDateFormat(data.publish_time, "yyyy.MM.dd\t\tHH:mm:ss"));
        } else {
            detailPublishTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.article_source)) {
            detailSource.setText(data.article_source);
            detailSource.setVisibility(View.VISIBLE);
        } else {
            detailSource.setVisibility(View.GONE);
        }

    }
}
