/*
 * Draws one traditional-media record as a list row: the title with each search term wrapped in a
 * colored font tag, the time reparsed into yyyy.MM.dd HH:mm:ss, and a click that routes to the
 * detail page with type 2 and the record's sid. ButterKnife fills tvTime and tvTitle in the
 * constructor, so both are set before bindData runs.
 */
package com.torvavel.press.observe.holder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.observe.R;
import com.torvavel.press.observe.bean.TraditionBean;
import com.torvavel.press.observe.utils.DateUtils;
import com.selrovel.core.recycleView.GenericViewHolder;

import cn.daily.router.Router;

import java.util.regex.Pattern;

public class TraditionResultHolder extends GenericViewHolder<TraditionBean.ArticlesBean.RecordsBean> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public TraditionResultHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_observe_result_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {

        // data is the record the base holder was given. It is copied to a final local so the click
        // listener can capture it.
        final TraditionBean.ArticlesBean.RecordsBean record = data;
        String content = record.getUrltitle();
        //进行高亮处理
        if(record.hightwords!=null) {
            // Every occurrence of any term is wrapped in a font tag in one pass, so a later term
            // never matches inside a tag. Html.fromHtml below turns these tags into colored text.
            StringBuilder terms = new StringBuilder();
            for(int i=0;i<record.hightwords.size();i++){
                String key = record.hightwords.get(i);
                // Pattern.quote keeps regex characters in a term literal. For example, terms [a.b,
                // c] give the pattern \Qa.b\E|\Qc\E.
                if (!key.isEmpty()) terms.append(terms.length() == 0 ? "" : "|").append(Pattern.quote(key));
            }
            // $0 puts the matched text back inside the tag, so its case is kept. At each position
            // the alternatives are tried left to right, so the earlier term wins where two terms
            // start at the same place.
            if (terms.length() > 0) content = content.replaceAll(terms.toString(), "<font color=#1882FF>$0</font>");
        }
        tvTitle.setText(Html.fromHtml(content));
        tvTime.setText(DateUtils.formatWithPattern(DateUtils.parseDateTime(record.getUrltime()), "yyyy.MM.dd HH:mm:ss"));
        // A new listener replaces the previous one on every bind, so a recycled row always opens
        // the record it shows now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击传统媒体内容
                Bundle data=new Bundle();
                data.putString("type","2");
                data.putString("id",record.getSid());
                Router.with(itemView.getContext()).setExtras(data).navigate("/detail_page/detail");

            }
        });
    }
}
