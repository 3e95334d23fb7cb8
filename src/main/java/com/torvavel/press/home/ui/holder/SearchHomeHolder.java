/*
 * Shows one search result row and opens the detail page for the result's id when the row is
 * tapped. The constructor inflates the row layout and binds the two text views. bindData then
 * fills them from the bound bean: the content view gets the title with each occurrence of the
 * search keyword coloured blue, and the title view gets the article type.
 */
package com.torvavel.press.home.ui.holder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.home.R;
import com.torvavel.press.home.ui.bean.SearchBean;
import com.selrovel.core.recycleView.GenericViewHolder;
import cn.daily.router.Router;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchHomeHolder extends GenericViewHolder<SearchBean> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public SearchHomeHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_home_layout_item_search);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {
        String title = data.getTitle();
        CharSequence result = title;

        // Only when a keyword is set is the title parsed as HTML; otherwise the title string is
        // set as plain text.
        if (!TextUtils.isEmpty(((SearchBean) data).keyWord)) {
            String left = "<font color=#1882FF>";
            String right = "</font>";
            // For title "news today" and keyword "news" this gives "<font
            // color=#1882FF>news</font> today". Matching is case-sensitive, and every occurrence
            // is wrapped.
            String replacing = left + ((SearchBean) data).keyWord + right;
            // the keyword is matched and inserted literally, not as a regular expression
            String replaced = title.replaceAll(Pattern.quote(((SearchBean) data).keyWord),
                    Matcher.quoteReplacement(replacing));
            result = Html.fromHtml(replaced);
            tvContent.setText(result);
        } else {
            tvContent.setText(result);
        }
        tvTitle.setText(data.getArticle_type());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bean bound when the click happens, not when the listener was set, so a
                // recycled row opens the item it currently shows.
                SearchBean bean = getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("id", String.valueOf(bean.getId()));
                Router.with(itemView.getContext()).setExtras(bundle).navigate("/detail_page/detail");
            }
        });
    }

}
