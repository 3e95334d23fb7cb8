/*
 * Feeds traditional-media search records into a list that supports refresh and load-more. The base
 * adapter keeps the given list and calls onCreateDataViewHolder for each row. That method always
 * returns a TraditionResultHolder, whatever the viewType, and the holder draws one record.
 */
package com.torvavel.press.observe.adapter;

import android.view.ViewGroup;

import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.observe.bean.TraditionBean;
import com.torvavel.press.observe.holder.TraditionResultHolder;
import com.selrovel.core.recycleView.GenericViewHolder;

import java.util.List;

public class TraditionAdapter extends RefreshLoadMoreAdapter<TraditionBean.ArticlesBean.RecordsBean> {

    public TraditionAdapter(List<TraditionBean.ArticlesBean.RecordsBean> list) {
        super(list);
    }

    @Override
    public GenericViewHolder<TraditionBean.ArticlesBean.RecordsBean> onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new TraditionResultHolder(parent);
    }
}
