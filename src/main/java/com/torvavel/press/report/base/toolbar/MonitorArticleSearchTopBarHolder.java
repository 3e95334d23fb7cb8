/*
 * Holds the top bar of the article search screen: an editable search box and a cancel label. The
 * constructor inflates the layout through LayoutHolder and binds both views; callers then set a
 * hint, read the trimmed query with getSearchText, or take the EditText itself to attach their own
 * handling. Cancel finishes the activity that ActivityTracker reports on top.
 */
package com.torvavel.press.report.base.toolbar;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavel.press.report.R;
import com.selrovel.core.base.holder.LayoutHolder;
import com.selrovel.core.utils.ActivityTracker;

public class MonitorArticleSearchTopBarHolder extends LayoutHolder {


    @BindView(R.id.toolbar_search_box)
    EditText toolbarSearchBox;
    @BindView(R.id.toolbar_cancel)
    TextView toolbarCancel;

    public MonitorArticleSearchTopBarHolder(ViewGroup container, Activity activity) {
        super(container, activity);
        ButterKnife.bind(this, getView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_report_layout_toolbar_article_search;
    }

    public void setSearchHint(SpannableString searchHint) {
        if (!TextUtils.isEmpty(searchHint))
            toolbarSearchBox.setHint(searchHint);
    }

    @OnClick(R.id.toolbar_cancel)
    public void toolbarClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_cancel:
                ActivityTracker.getInstance().finishTopActivity();
                break;
        }
    }

    /**
     * Returns the box text without leading or trailing whitespace, and an empty string when the
     * box is not bound, e.g. "  news " gives "news".
     */
    public String getSearchText() {
        if (toolbarSearchBox != null) {
            return toolbarSearchBox.getText().toString().trim();
        }
        return "";
    }

    public EditText getSearchBox() {
        if (toolbarSearchBox != null) return toolbarSearchBox;
        return null;
    }
}
