/*
 * Gives fragments a shared toolbar with a back button, a title and a user icon. onCreateView
 * inflates the subclass layout and binds the three toolbar views from it, then onActivityCreated
 * fills the title from getTitle and only afterwards calls initViews, so subclasses see bound views
 * there. Taps on either icon reach toolbarClick, which either closes the host activity or routes
 * to a path read from string resources.
 */
package com.torvavel.press.report.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daily.router.Router;
import com.torvavel.press.biz.core.AppFragment;
import com.torvavel.press.report.R;
import com.selrovel.core.utils.AppContextHolder;

public abstract class BaseToolbarFragment extends AppFragment {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_user)
    ImageView toolbarUser;

    /**
     * Layout inflated in onCreateView; it must contain the toolbar_back, toolbar_title and
     * toolbar_user views or binding fails.
     */
    protected abstract int getLayoutId();

    protected abstract void initViews();

    public abstract String getTitle();

    /**
     * Only usable after onCreateView has bound the views, since toolbarBack is null until then.
     */
    public void setToolbarBackVisible(boolean visible) {
        toolbarBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setToolbarUserVisible(boolean visible) {
        toolbarUser.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarTitle.setText(getTitle());
        initViews();
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_user})
    public void toolbarClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // getActivity returns null once the fragment is detached, so a late tap does
                // nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.toolbar_user:
                if (getContext() != null) {
                    Router.with(getContext()).navigate(AppContextHolder.getString(R.string.path_personal));
                }
        }
    }
}
