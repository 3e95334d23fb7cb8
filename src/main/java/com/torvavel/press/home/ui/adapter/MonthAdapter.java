/*
 * Shows one item per MonthBean as a two-digit month label, with its selected and enabled states
 * taken from the bean. A tap first reports the item to the OnMonthSelectListener, then marks that
 * item alone as selected and redraws every item; clearSelection unselects all of them. The
 * selected flags live in the shared MonthBean objects, so the caller's list and the adapter see
 * the same state.
 */
package com.torvavel.press.home.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvavel.press.home.R;
import com.torvavel.press.home.ui.bean.MonthBean;

import java.util.ArrayList;
import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter{
    /**
     * The empty list is replaced by the constructor argument, which is stored by reference.
     */
    private List<MonthBean> months = new ArrayList<>();
    private OnMonthSelectListener listener;

    public MonthAdapter(List<MonthBean> months) {
        this.months = months;
    }

    @NonNull
    public MonthHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_home_item_date,parent,false);
        return new MonthHolder(view);
    }

    public void clearSelection(){
        for (int i = 0; i<months.size(); i++){
            months.get(i).selected = false;
        }
        notifyDataSetChanged();
    }

    public void bindHolder(@NonNull MonthHolder holder, final int position) {
        String monthText = String.valueOf(months.get(position).getMonth());
        // Pads one-digit values, so 3 shows as "03" while 11 stays "11".
        if (monthText.length() == 1){
            monthText = "0"+monthText;
        }
        holder.tvDay.setText(monthText);
        holder.tvDay.setSelected(months.get(position).selected);
        holder.tvDay.setEnabled(months.get(position).isEnabled());
        holder.tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Reports the 1-based position, so the first item gives 1. The listener runs
                    // before the selection flags change.
                    listener.onMonthSelected(position+1);
                }
                for (int i =0 ; i<months.size(); i++) {
                    if (i == position){
                        months.get(i).selected = true;
                    }else {
                        months.get(i).selected = false;
                    }
                }
                // Redraws every item because the previously selected one may be anywhere in the
                // list.
                notifyDataSetChanged();
            }
        });
    }

    public void setListener(OnMonthSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((MonthHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * Receives the 1-based position of the tapped item.
     */
    public static interface OnMonthSelectListener{
        void onMonthSelected(int month);
    }

    static class MonthHolder extends RecyclerView.ViewHolder{
        public TextView tvDay ;
        public MonthHolder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.cb);
        }

    }
}
