/*
 * Feeds column tiles to the grid and always ends the list with a product intro tile built on the
 * client. setData appends that tile, hands the list to the base adapter and refreshes the whole
 * grid; each holder is a ColumnHolder given the item at its position.
 */
package com.torvavel.press.report.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.report.R;
import com.torvavel.press.report.bean.ColumnBean;
import com.torvavel.press.report.column.holder.ColumnHolder;
import com.selrovel.core.recycleView.GenericViewHolder;
import com.selrovel.core.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目页面的列表适配器
 */
public class ColumnAdapter extends RefreshLoadMoreAdapter<ColumnBean> {

    public ColumnAdapter(List<ColumnBean> data) { super(data); }

    @Override
    public GenericViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ColumnHolder(parent);
    }

    @Override
    public void setData(List<ColumnBean> data) {
        // addIntroItem appends to the list passed in, not a copy, so the caller's list grows by
        // one: three columns become four items with the intro last.
        data = addIntroItem(data);
        super.setData(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Binds through the two-argument form, so the payloads list is not used.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ColumnHolder) {
            ((ColumnHolder) holder).setData(getData().get(position));
        }
    }

    /**
     * 在列表末尾添加产品介绍条目
     *
     * @return 列表数据
     */
    private List<ColumnBean> addIntroItem(List<ColumnBean> data){
        // A null list becomes a fresh one, so the result then holds only the intro tile.
        if (data == null) data = new ArrayList<>();
        ColumnBean introItem = new ColumnBean();
        // id 0 is what ColumnHolder and ReportFragment.onItemClick test to treat this tile as the
        // intro.
        introItem.id = 0L;
        introItem.column_name = AppContextHolder.getString(R.string.text_consensus_product_introduce);
        introItem.is_custom_service = 0;
        data.add(introItem);
        return data;
    }
}
