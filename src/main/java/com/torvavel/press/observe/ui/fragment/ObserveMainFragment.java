/*
 * Hosts a two-tab screen whose children, a TraditionMediaFragment and a WeiBoFragment, share one
 * container and are swapped by hiding one and showing the other. onCreateView inflates the layout,
 * binds views and sizes the status strip. onViewCreated then creates or recovers the children, and
 * only after that attaches the radio listeners, so the initial check of rb0 starts no transaction.
 * onCheckedChanged turns each newly checked button into a hide/show transaction, and onDestroyView
 * releases the bindings. A tap on the avatar opens the personal user-center route.
 */
package com.torvavel.press.observe.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvavel.press.biz.core.utils.StatusBarUtils;
import com.torvavel.press.observe.R;
import com.selrovel.core.utils.click.ClickUtils;
import cn.daily.router.Router;

/**
 * @describe 观察模块
 */
public class ObserveMainFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.status_container)
    FrameLayout statusContainer;
    Unbinder unbinder;

    /**
     * Assigned only in initFragments; onCheckedChanged relies on both being non-null, which holds
     * because the listeners are bound after initFragments runs.
     */
    private TraditionMediaFragment traditionFragment;
    private WeiBoFragment weiBoFragment;

    /**
     * Runs after initFragments, so its rb0.setChecked(true) does not trigger an extra hide/show
     * transaction through onCheckedChanged.
     */
    private void bindListeners() {
        rb0.setOnCheckedChangeListener(this);
        rb1.setOnCheckedChangeListener(this);
    }

    /**
     * Both children are created once, added to the same container and switched by hide/show, never
     * replaced, so each keeps its state across tab changes. Children that the child fragment
     * manager already holds, as after recreation, are taken up again instead.
     */
    private void initFragments() {
        traditionFragment = (TraditionMediaFragment) getChildFragmentManager().findFragmentByTag("tradition");
        weiBoFragment = (WeiBoFragment) getChildFragmentManager().findFragmentByTag("weibo");
        // If either child is missing, both are recreated and re-added; the transaction hides both
        // and then shows only the tradition tab.
        if (traditionFragment == null || weiBoFragment == null) {
            traditionFragment = new TraditionMediaFragment();
            weiBoFragment = new WeiBoFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, traditionFragment, "tradition").hide(traditionFragment)
                    .add(R.id.container, weiBoFragment, "weibo").hide(weiBoFragment)
                    .show(traditionFragment)
                    .commit();
        }
        rb0.setChecked(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FragmentTransaction ft = null;
        if (buttonView.getId() == rb0.getId()) {
            // Unchecked events are ignored, so only the button that becomes checked drives the
            // switch and one tap yields one transaction.
            if (!isChecked) return;
            ft = getChildFragmentManager().beginTransaction()
                    .hide(weiBoFragment)
                    .show(traditionFragment);
        } else if (buttonView.getId() == rb1.getId()) {
            if (!isChecked) return;
            ft = getChildFragmentManager().beginTransaction()
                    .hide(traditionFragment)
                    .show(weiBoFragment);
        }
        // ft stays null for any other button id, and then nothing is committed.
        if (null != ft) {
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_observe_main_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // The strip is given exactly the status bar's height, so the content below it starts under
        // the system bar.
        statusContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_avatar)
    public void onViewClicked() {
        // When ClickUtils.isFastClick() returns true, the tap is dropped without navigating.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Router.with(getContext())
                .navigate("/user_center/personal");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragments();
        bindListeners();
    }
}
