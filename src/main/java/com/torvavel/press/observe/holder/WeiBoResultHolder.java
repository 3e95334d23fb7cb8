/*
 * Draws one weibo record as a row. The post text and the author name both get search terms wrapped
 * in colored font tags, the creation time is reparsed into yyyy.MM.dd HH:mm:ss, and a click opens
 * the post. ButterKnife binds the three TextViews in the constructor, before any bindData call.
 */
package com.torvavel.press.observe.holder;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.observe.R;
import com.torvavel.press.observe.bean.WeiboOutBean;
import com.torvavel.press.observe.utils.AppUtils;
import com.torvavel.press.observe.utils.DateUtils;
import com.selrovel.core.recycleView.GenericViewHolder;

import java.util.regex.Pattern;

public class WeiBoResultHolder extends GenericViewHolder<WeiboOutBean.WeiboBean.RecordsBean> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_real_title)
    TextView tvRealTitle;

    public WeiBoResultHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_observe_weibo_result_item);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindData() {

        final WeiboOutBean.WeiboBean.RecordsBean record = data;
        String content = record.getContent();
        //进行高亮处理
        String name = record.getUname();
        if(record.hightwords!=null) {
            // One pass over all terms, so a later term never matches inside a tag.
            StringBuilder terms = new StringBuilder();
            for(int i=0;i<record.hightwords.size();i++){
                String key = record.hightwords.get(i);
                // Each term is quoted so regex characters match literally; for example, [x+, y]
                // becomes \Qx+\E|\Qy\E. Empty terms are skipped, so the pattern never has an empty
                // alternative that would match at every position.
                if (!key.isEmpty()) terms.append(terms.length() == 0 ? "" : "|").append(Pattern.quote(key));
            }
            if (terms.length() > 0) {
                content = content.replaceAll(terms.toString(), "<font color=#1882FF>$0</font>");
                // The same pattern and replacement are applied to the name; $0 reinserts the
                // matched text unchanged inside the tag.
                name = name.replaceAll(terms.toString(), "<font color=#1882FF>$0</font>");
            }
        }

        tvRealTitle.setText(Html.fromHtml(name));
        tvTitle.setText(Html.fromHtml(content));

        tvTime.setText(DateUtils.formatWithPattern(DateUtils.parseDateTime(record.getCreatedtime()), "yyyy.MM.dd HH:mm:ss"));
        // The listener is replaced on each bind, so a recycled row acts on the record bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                //判断是否安装微博
                boolean ishasInstalled = AppUtils.isAppInstalled(itemView.getContext(), "com.sina.weibo");
                if (ishasInstalled) {//如果安装则跳转
                    intent = new Intent(Intent.ACTION_VIEW);
                    // mid is joined without encoding into a custom-scheme URI, which is passed to
                    // the installed app through ACTION_VIEW.
                    String mBlogId = "sinaweibo://" +
                            "detail?mblogid=" +
                            record.getMid();
                    intent.setData(Uri.parse(mBlogId));
                    itemView.getContext().startActivity(intent);
                } else {//否则跳转网页版
                    intent = new Intent(Intent.ACTION_VIEW);
                    // With that app absent, the record's url is handed to whatever activity
                    // handles ACTION_VIEW for it.
                    intent.setData(Uri.parse(record.getUrl()));
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }
}
