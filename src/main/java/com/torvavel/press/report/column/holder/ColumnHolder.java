/*
 * Draws one column tile: an image, a name and a custom-service badge. bindData shows a bundled
 * intro image for the id-0 tile and loads img_url for the rest. The default image serves as
 * placeholder and on failure. Then it sets the badge and the name.
 */
package com.torvavel.press.report.column.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.press.report.R;
import com.torvavel.press.report.R2;
import com.torvavel.press.report.bean.ColumnBean;
import com.selrovel.core.common.glide.GlideApp;
import com.selrovel.core.recycleView.GenericViewHolder;

/**
 * 栏目列表的holder
 */
public class ColumnHolder extends GenericViewHolder<ColumnBean> {

    @BindView(R2.id.column_img)
    ImageView columnImg;
    @BindView(R2.id.column_is_custom)
    ImageView columnIsCustom;
    @BindView(R2.id.column_name)
    TextView columnName;

    public ColumnHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_report_item_column);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData() {
        // With no item bound, the views keep whatever they showed before.
        if (data == null) return;

        if (data.id == 0L) {
            GlideApp.with(itemView.getContext())
                    .load((Object) R.drawable.module_report_product_introduce)
                    .placeholder(R.drawable.module_report_column_default_img)
                    .error(R.drawable.module_report_column_default_img)
                    .into(columnImg);
        } else {
            GlideApp.with(itemView.getContext())
                    .load((Object) data.img_url)
                    .placeholder(R.drawable.module_report_column_default_img)
                    .error(R.drawable.module_report_column_default_img)
                    .into(columnImg);
        }

        // Only 1 shows the badge; 0 or any other value hides it. Both branches set visibility
        // because a recycled holder keeps the previous tile's state.
        if (data.is_custom_service == 1) {
            columnIsCustom.setVisibility(View.VISIBLE);
        } else {
            columnIsCustom.setVisibility(View.GONE);
        }

        // A null or empty name shows as blank text.
        columnName.setText(TextUtils.isEmpty(data.column_name) ? "" : data.column_name);
    }
}
