/*
 * Holds an empty page's icon and text views; itemView starts null and EmptyPageHolder_ViewBinding
 * fills both fields.
 */
package com.selrovel.core.recycleView;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovel.core.R;

public class EmptyPageHolder extends BaseViewHolder {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    protected EmptyPageHolder() {
        super(null);
    }
}
