/*
 * Feeds column-article beans into a list whose first rows may be headers. Every data row gets one
 * holder type built from a fixed layout. Binding turns the adapter position into a data index by
 * subtracting the header count. clearItems empties the data list and redraws the whole list.
 */
package com.torvavel.press.report.article.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.report.R;
import com.torvavel.press.report.article.holder.ColumnArticleCommonHolder;
import com.torvavel.press.report.bean.ColumnArticleBean;
import com.selrovel.core.recycleView.GenericViewHolder;

import java.util.List;

public class ColumnArticleAdapter extends RefreshLoadMoreAdapter<ColumnArticleBean> {

    public ColumnArticleAdapter(List<ColumnArticleBean> dataList) {
        super(dataList);
    }


    @Override
    public GenericViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every data row created here uses the same article layout.
        return new ColumnArticleCommonHolder(parent, R.layout.module_report_item_column_article);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Positions below the header count are header rows, and this method leaves them untouched.
        if (position >= getHeaderCount()) {
            // Base binding runs first without the payloads, and then the bean is pushed into the
            // holder.
            super.onBindViewHolder(holder, position);
            if (holder instanceof ColumnArticleCommonHolder) {
                ColumnArticleCommonHolder commonHolder = (ColumnArticleCommonHolder) holder;
                // With one header, position 3 reads data index 2.
                commonHolder.setData(getData().get(position - getHeaderCount()));
            }
        }
    }

    /**
     * The data list may be null before any data arrives, but notifyDataSetChanged runs either way
     * so the list redraws.
     */
    public void clearItems() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }


}
