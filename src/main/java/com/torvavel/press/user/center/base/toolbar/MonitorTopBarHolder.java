/*
 * Inflates the shared toolbar layout, binds its views and routes their clicks through
 * toolbarClick. Back and close finish whichever activity ActivityTracker reports on top, not
 * necessarily the activity passed in. The user icon opens the personal path from that top
 * activity. Edit toggles between two states, swapping its label and notifying an optional
 * listener. Submit forwards to a SubmitListener. The visibility setters use GONE, so a hidden
 * button takes no space.
 */
package com.torvavel.press.user.center.base.toolbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.R2;
import com.torvavel.press.user.center.contract.ItemSelectListener;
import com.torvavel.press.user.center.contract.SubmitListener;
import com.selrovel.core.base.holder.LayoutHolder;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.ActivityTracker;
import com.selrovel.core.utils.click.ClickUtils;
import cn.daily.router.Router;

public class MonitorTopBarHolder extends LayoutHolder {

    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R2.id.toolbar_user)
    ImageView toolbarUser;
    @BindView(R2.id.toolbar_close)
    ImageView toolbarClose;
    @BindView(R2.id.toolbar_submit)
    TextView toolbarSubmit;
    @BindView(R2.id.toolbar_edit)
    TextView toolbarEdit;

    private SubmitListener submitListener;
    private ItemSelectListener editListener;
    // 1：非编辑状态，2：编辑状态
    private int editState = 1;

    public MonitorTopBarHolder(ViewGroup parent, Activity activity, String title) {
        super(parent, activity);
        // Binding has to come before setTitle, because setTitle dereferences toolbarTitle, which
        // stays null until bound.
        ButterKnife.bind(this, getView());
        setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_user_center_layout_toolbar;
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setTitle(String title) {
        // A null or empty title is skipped, so whatever text the view already holds stays in
        // place.
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        }
    }

    public void setBackVisible(boolean visible) {
        toolbarBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCloseVisible(boolean visible) {
        toolbarClose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSubmitVisible(boolean visible) {
        toolbarSubmit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R2.id.toolbar_back, R2.id.toolbar_user, R2.id.toolbar_close, R2.id.toolbar_submit, R2.id.toolbar_edit})
    public void toolbarClick(View v) {
        int id = v.getId();
        // Back and close behave the same way: they end the top activity tracked by
        // ActivityTracker.
        if (id == R.id.toolbar_back || id == R.id.toolbar_close) {
            ActivityTracker.getInstance().finishTopActivity();
        } else if (id == R.id.toolbar_user) {
            Router.with(ActivityTracker.getInstance().getTopActivity())
                    .navigate(AppContextHolder.getString(R.string.path_personal));
        } else if (id == R.id.toolbar_edit) {
            // Each click flips the state. In state 1 it calls onItemPicked, moves to 2 and shows
            // the cancel label. In state 2 it calls onItemDropped, returns to 1 and shows the edit
            // label. Both listener calls are skipped when no listener is set.
            if (editState == 1) {
                if (null != editListener) editListener.onItemPicked(v);
                editState = 2;
                toolbarEdit.setText(AppContextHolder.getString(R.string.text_cancel));
            } else if (editState == 2) {
                if (null != editListener) editListener.onItemDropped(v);
                editState = 1;
                toolbarEdit.setText(AppContextHolder.getString(R.string.text_edit));
            }
        }
        // The fast-click check sits after the other branches, so it only throttles submit. Back,
        // user and edit act on every click that reaches this method.
        if (ClickUtils.isFastClick()) return;
        if (id == R.id.toolbar_submit) {
            if (null != submitListener) {
                submitListener.onSubmitClick(v);
            }
        }
    }
}
