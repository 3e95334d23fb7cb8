/*
 * Feeds weibo search records into a refresh and load-more list. The base adapter holds the list,
 * and onCreateDataViewHolder returns a WeiBoResultHolder for every viewType, which draws one post
 * per row.
 */
package com.torvavel.press.observe.adapter;

import android.view.ViewGroup;

import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.observe.bean.WeiboOutBean;
import com.torvavel.press.observe.holder.WeiBoResultHolder;
import com.selrovel.core.recycleView.GenericViewHolder;

import java.util.List;

public class WeiboAdapter extends RefreshLoadMoreAdapter<WeiboOutBean.WeiboBean.RecordsBean> {

    public WeiboAdapter(List<WeiboOutBean.WeiboBean.RecordsBean> list) {
        super(list);
    }

    @Override
    public GenericViewHolder<WeiboOutBean.WeiboBean.RecordsBean> onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new WeiBoResultHolder(parent);
    }
}
