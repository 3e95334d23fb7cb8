package com.torvavel.press.detail.page.base.toolbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavel.press.detail.page.R;
import com.torvavel.press.detail.page.R2;
import com.selrovel.core.base.holder.LayoutHolder;
import com.selrovel.core.utils.ActivityTracker;

/**
 * Inflates the detail-page toolbar layout, binds its title and back views, applies an optional
 * title, and finishes the top activity when back is tapped.
 */
public class MonitorTopBarHolder extends LayoutHolder {

    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.toolbar_back)
    ImageView toolbarBack;

    public MonitorTopBarHolder(ViewGroup parent, Activity root, String title) {
        super(parent, root);
        // Must bind before setTitle, since toolbarTitle stays null until ButterKnife fills it.
        ButterKnife.bind(this, getView());
        setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_detail_page_layout_toolbar;
    }

    public void setTitle(String title) {
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        }
    }

    @OnClick(R2.id.toolbar_back)
    public void toolbarClick(View v) {
        // Only the back view is wired to this method, so the id check passes for every click
        // routed here.
        int i = v.getId();
        if (i == R.id.toolbar_back) {
            // Finishes whichever activity ActivityTracker reports on top, which need not be the
            // root passed to the constructor.
            ActivityTracker.getInstance().finishTopActivity();
        }
    }
}
