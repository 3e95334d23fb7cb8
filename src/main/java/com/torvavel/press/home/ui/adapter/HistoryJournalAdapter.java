/*
 * Lists past journal issues in a RecyclerView, one row per JournalBean, each showing a formatted
 * date and the issue name. onCreateViewHolder and onBindViewHolder only forward to createHolder
 * and bindHolder, casting to JournalHolder, which is the only holder type created. Tapping a row
 * opens the "/home/dynamic/detail" route with the issue's id in an "id" int extra, the same key
 * JournalCatalogActivity reads.
 */
package com.torvavel.press.home.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.home.R;
import com.torvavel.press.home.R2;
import com.torvavel.press.home.ui.bean.JournalBean;
import com.torvavel.press.home.ui.util.StringUtils;
import com.selrovel.core.utils.click.ClickUtils;

import cn.daily.router.Router;

import java.util.List;

public class HistoryJournalAdapter extends RecyclerView.Adapter{
    /**
     * The caller's list is held by reference, so changes made to it appear once the adapter is
     * notified.
     */
    List<JournalBean> journals;

    public HistoryJournalAdapter(List<JournalBean> journals) {
        this.journals = journals;
    }

    @NonNull
    public JournalHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_home_item_history_journal,parent,false);
        return new JournalHolder(view);
    }

    static class JournalHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_date)
        TextView tvDate;
        @BindView(R2.id.tv_content)
        TextView tvContent;

        public JournalHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields from this row's own view, so each recycled holder
            // keeps its own references.
            ButterKnife.bind(this,itemView);
        }
    }

    public void bindHolder(@NonNull final JournalHolder holder, final int position) {
        final JournalBean journalBean = journals.get(position);
        // Uses show_publish_time when it is non-empty, otherwise publish_date, and formats
        // whichever is chosen.
        holder.tvDate.setText(StringUtils.formatDate(TextUtils.isEmpty(journalBean.show_publish_time) ? journalBean.getPublish_date() : journalBean.show_publish_time));
        holder.tvTitle.setText(StringUtils.removeSubstrings(journalBean.getPeriodical_name(),"第","期"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early whenever ClickUtils.isFastClick reports true, so such taps
                // navigate nowhere.
                if (ClickUtils.isFastClick()) return;
                JournalBean journalBean = journals.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id",journalBean.getId());
                Router.with(holder.itemView.getContext()).setExtras(bundle).navigate("/home/dynamic/detail");
            }
        });
    }

    @Override
    public int getItemCount() {
        return journals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((JournalHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
