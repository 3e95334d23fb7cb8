/*
 * Maps list positions to view types for DetailActivity's list: position 0 is a header, position 1
 * a web view, and every later position a header again. The web view's position is recorded when
 * RecyclerView asks for its type, and pause and resume calls are sent to that item as payloads.
 * duplicateFirstItems appends copies of the first two entries, once only.
 */
package com.torvavel.press.detail.page.detail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torvavel.press.detail.page.R;
import com.torvavel.press.detail.page.bean.DetailBean;
import com.torvavel.press.detail.page.detail.holder.DetailHeaderHolder;
import com.torvavel.press.detail.page.detail.holder.DetailWebViewHolder;
import com.selrovel.core.recycleView.GenericViewHolder;
import com.selrovel.core.recycleView.adapter.BaseDataAdapter;

import java.util.List;

/***
 * @desc 详情列表适配器
 */
public class DetailAdapter extends BaseDataAdapter<DetailBean> {

    /**
     * Stays -1 until the type of position 1 is requested, so pause and resume before that send
     * nothing.
     */
    private int webViewPosition = -1;

    /**
     * Set before the size check, so a call on an empty list still blocks later calls.
     */
    private boolean duplicated;

    private DetailWebViewHolder webViewHolder;

    public DetailAdapter(List<DetailBean> list) {
        super(list);
    }

    @Override
    public int getDataItemViewType(int position) {
        if (position == 0) {
            //DetailView
            return 1;
        } else if (position == 1) {
            //WebView
            this.webViewPosition = position;
            return 2;
        }
        // After duplication, positions 2 and 3 return 0 and so get header holders, not web views.
        return 0;
    }

    @Override
    public GenericViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            //DetailView
            return new DetailHeaderHolder(parent, R.layout.module_detail_page_item_detail_header);
        } else if (viewType == 2) {
            //WebView
            webViewHolder = new DetailWebViewHolder(parent, R.layout.module_detail_page_item_detail_webview);
            return webViewHolder;
        }
        return new DetailHeaderHolder(parent, R.layout.module_detail_page_item_detail_header);
    }

    public void duplicateFirstItems() {
        //防止重复复制
        if (duplicated) {
            return;
        }
        duplicated = true;

        if (data != null && !data.isEmpty()) {
            //复制出两个Item
            data.add(data.get(0));
            // Needs at least two entries, since with one entry get(1) throws; DetailActivity's
            // list [A, A] becomes [A, A, A, A].
            data.add(data.get(1));
            notifyDataSetChanged();
        }
    }

    public interface AppendCallback {
        void duplicateFirstItems();
    }

    public void notifyResume() {
        if (webViewPosition != -1) {
            // The string payload reaches onBindViewHolder's payload list, which here is passed
            // straight to the base adapter.
            notifyItemChanged(webViewPosition, "on_resume");
        }
    }

    public void notifyPause() {
        if (webViewPosition != -1) {
            notifyItemChanged(webViewPosition, "on_pause");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }
}
