/*
 * Plugs SearchBean results into RefreshLoadMoreAdapter and supplies a SearchHomeHolder for every
 * data row.
 */
package com.torvavel.press.home.ui.adapter;

import android.view.ViewGroup;

import com.torvavel.press.biz.core.refresh.RefreshLoadMoreAdapter;
import com.torvavel.press.home.ui.bean.SearchBean;
import com.torvavel.press.home.ui.holder.SearchHomeHolder;
import com.selrovel.core.recycleView.GenericViewHolder;

import java.util.List;

public class SearchResultAdapter extends RefreshLoadMoreAdapter<SearchBean> {
    public SearchResultAdapter(List<SearchBean> news) {
        super(news);
    }

    @Override
    public GenericViewHolder onCreateDataViewHolder(ViewGroup parent, int type) {
        return new SearchHomeHolder(parent);
    }
}
