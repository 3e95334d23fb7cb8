/*
 * Base fragment that supplies a shared toolbar to personal-center screens. onCreateView inflates
 * the subclass layout from getLayoutId and binds the six toolbar views. onActivityCreated then
 * writes getTitleText into the title and calls initViews, so subclasses can use the bound views
 * there. All toolbar clicks go to toolbarClick: back and close finish the activity, and the user
 * icon routes to the personal page. Edit toggles an edit mode that is reported to an
 * ItemSelectListener, and submit goes to a SubmitListener.
 */
package com.torvavel.press.user.center.base;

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
import com.torvavel.press.user.center.R;
import com.torvavel.press.user.center.R2;
import com.torvavel.press.user.center.contract.ItemSelectListener;
import com.torvavel.press.user.center.contract.SubmitListener;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.click.ClickUtils;

/**
 * 个人中心 头部
 */
public abstract class BaseToolbarFragment extends AppFragment {

    /**
     * ButterKnife binds these in onCreateView, so the layout from getLayoutId must hold all six
     * ids. The visibility setters below use these fields without null checks and need that binding
     * first.
     */
    @BindView(R2.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R2.id.toolbar_user)
    ImageView toolbarUser;
    @BindView(R2.id.toolbar_close)
    ImageView toolbarClose;
    @BindView(R2.id.toolbar_submit)
    TextView toolbarSubmit;
    @BindView(R2.id.toolbar_edit)
    TextView toolbarEdit;
    /**
     * 1 means not editing and the button reads text_edit; 2 means editing and it reads
     * text_cancel.
     */
    private int editMode = 1;

    private ItemSelectListener listener;
    private SubmitListener submitListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutId();

    public abstract String getTitleText();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarTitle.setText(getTitleText());
        initViews();
    }

    protected abstract void initViews();

    public void setToolbarListener(ItemSelectListener toolbarListener) {
        this.listener = toolbarListener;
    }

    public void setBackVisible(boolean visible) {
        toolbarBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setUserVisible(boolean visible) {
        toolbarUser.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEditVisible(boolean visible) {
        toolbarEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEditEnabled(boolean enabled) {
        // The enabled and selected states always change together.
        toolbarEdit.setEnabled(enabled);
        toolbarEdit.setSelected(enabled);
    }

    public void resetEditButton() {
        // Returns to the not-editing state without calling the listener, unlike a tap on the edit
        // button.
        editMode = 1;
        if (toolbarEdit != null) {
            toolbarEdit.setText(AppContextHolder.getString(R.string.text_edit));
        }
    }
    @OnClick({R2.id.toolbar_back, R2.id.toolbar_user, R2.id.toolbar_close, R2.id.toolbar_submit, R2.id.toolbar_edit})
    public void toolbarClick(View view) {
        int id = view.getId();

        if (id == R.id.toolbar_back) {
            // Back and close both finish the hosting activity when one is attached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.toolbar_user) {
            //  进入个人中心
            if (getContext() != null) {
                // 路由跳转到个人中心
                Router.with(getContext()).navigate(AppContextHolder.getString(R.string.path_personal));
            }
        } else if (id == R.id.toolbar_close) {
            // 关闭
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.toolbar_edit) {
            // 编辑
            if (editMode == 1) {
                if (listener != null) {
                    listener.onItemPicked(view);
                }

                editMode = 2;
                toolbarEdit.setText(AppContextHolder.getString(R.string.text_cancel));
            } else if (editMode == 2) {
                if (listener != null) {
                    listener.onItemDropped(view);
                }

                editMode = 1;
                toolbarEdit.setText(AppContextHolder.getString(R.string.text_edit));
            }
        }

        // This check comes after the other branches, so only submit is skipped when
        // ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (id == R.id.toolbar_submit) {
            // 提交
            if (submitListener != null) {
                submitListener.onSubmitClick(view);
            }
        }
    }

}
