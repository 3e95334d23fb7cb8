/*
 * Holds the top bar of an article list: a back button and a search box. The constructor inflates
 * the layout through LayoutHolder and binds both views, after which callers may set a hint and a
 * SearchBoxListener. A back tap finishes the activity ActivityTracker reports on top; a search-box
 * tap is forwarded with the tapped view to the listener, and is ignored when no listener is set.
 */
package com.torvavel.press.report.base.toolbar;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavel.press.report.R;
import com.torvavel.press.report.callback.SearchBoxListener;
import com.selrovel.core.base.holder.LayoutHolder;
import com.selrovel.core.utils.ActivityTracker;

public class MonitorArticleListTopBarHolder extends LayoutHolder {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_search_box)
    EditText toolbarSearchBox;

    private SearchBoxListener listener;

    public MonitorArticleListTopBarHolder(ViewGroup container, Activity activity) {
        super(container, activity);
        ButterKnife.bind(this, getView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_report_layout_toolbar_article_list;
    }


    /**
     * A null or empty hint, such as the null SearchHighlighter returns for an empty keyword,
     * leaves the current hint in place.
     */
    public void setSearchHint(SpannableString searchHint) {
        if (!TextUtils.isEmpty(searchHint))
            toolbarSearchBox.setHint(searchHint);
    }

    public void setListener(SearchBoxListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_search_box})
    public void toolbarClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                ActivityTracker.getInstance().finishTopActivity();
                break;
            case R.id.toolbar_search_box:
                if (listener != null) listener.onSearchBoxClick(view);
                break;
        }
    }
}
