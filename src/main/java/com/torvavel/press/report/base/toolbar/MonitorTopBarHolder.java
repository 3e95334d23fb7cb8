/*
 * Declares a top bar with back, title and user views bound by its companion binding, for
 * subclasses to build through the protected constructor. Back finishes the activity on top of
 * ActivityTracker, and the user icon routes from that same activity to a path read from string
 * resources.
 */
package com.torvavel.press.report.base.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daily.router.Router;
import com.torvavel.press.report.R;
import com.selrovel.core.base.holder.LayoutHolder;
import com.selrovel.core.utils.ActivityTracker;
import com.selrovel.core.utils.AppContextHolder;

public class MonitorTopBarHolder extends LayoutHolder {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_user)
    ImageView toolbarUser;

    /**
     * Protected, so only subclasses or classes in this package create instances.
     */
    protected MonitorTopBarHolder() {
        super(null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_report_layout_toolbar;
    }


    @OnClick({R.id.toolbar_back, R.id.toolbar_user})
    public void toolbarClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                ActivityTracker.getInstance().finishTopActivity();
                break;
            case R.id.toolbar_user:
                Router.with(ActivityTracker.getInstance().getTopActivity()).navigate(AppContextHolder.getString(R.string.path_personal));
                break;
        }
    }

}
