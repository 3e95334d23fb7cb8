/*
 * Hosts the main screen's four tabs in a bottom navigation view and handles double-back to exit.
 * onCreate binds the view and makes the status bar translucent. It then calls initTabs, which
 * builds the list through the overridable buildTabs, wraps it in MainPagerAdapter and registers
 * this activity as the tab listener. onTabSelected keeps selectedIndex current, moves the
 * user-visible hint between fragments and switches the status bar font. The save, restore and
 * onNewIntent hooks carry that index across recreation and new intents.
 */
package com.torvavel.press.launcher.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavel.bottom.navigation.BottomNavigationView;
import com.torvavel.bottom.navigation.TabInfo;
import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.biz.core.utils.StatusBarUtils;
import com.torvavel.press.biz.core.utils.ToastUtils;
import com.torvavel.press.home.ui.fragment.HomeFragment;
import com.torvavel.press.launcher.R;
import com.torvavel.press.launcher.R2;
import com.torvavel.press.launcher.main.adapter.MainPagerAdapter;
import com.torvavel.press.observe.ui.fragment.ObserveMainFragment;
import com.torvavel.press.report.column.ReportFragment;
import com.torvavel.press.user.center.message.MessageFragment;
import com.selrovel.core.utils.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页
 *
 */

public class MainActivity extends MonitorActivity implements BottomNavigationView.OnTabSelectedListener {

    @BindView(R2.id.main_bottom_navigation_view)
    BottomNavigationView mBottomNavigationView;

    /**
     * Index of the current tab, saved and restored under the key "index".
     */
    private int selectedIndex = 0;
    /**
     * 0 means the next back press only warns; 1 means a back press within the following second
     * goes to the default handling.
     */
    private int exitTapCount = 0;

    private List<TabInfo> tabs;
    private MainPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_launcher_activity_main);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        StatusBarUtils.setFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this, true);
        initTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // An existing instance that receives a new intent reapplies the stored tab index to the
        // navigation view.
        mBottomNavigationView.setSelected(selectedIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab so that onRestoreInstanceState can read it back.
        if (outState != null)
            outState.putInt("index", selectedIndex);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent, which falls back to the first tab.
        if (savedInstanceState != null)
            selectedIndex = savedInstanceState.getInt("index");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 0 s shows the tip, sets the count to 1 and consumes the event. A
            // press at 0.5 s goes to super. A press at 1.2 s comes after the timer reset, so it
            // warns again.
            if (exitTapCount == 0) {
                exitTapCount++;
                ToastUtils.show(this, AppContextHolder.getString(R.string.text_exit_application_tip));
                // The one-second timer puts the counter back to 0. Its Disposable is not kept,
                // which is why CheckResult is suppressed.
                Observable.timer(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        exitTapCount = 0;
                    }
                });
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onTabSelected(int lastIndex, int currIndex) {
        // Tapping the already-selected tab changes nothing.
        if (currIndex != lastIndex) {
            selectedIndex = currIndex;
            // Only the two fragments involved in the switch have their visibility hint changed.
            pagerAdapter.getItem(lastIndex).setUserVisibleHint(false);
            pagerAdapter.getItem(currIndex).setUserVisibleHint(true);
            // Tab 0, HomeFragment, turns the dark status bar font off; every other tab turns it
            // on.
            if (currIndex != 0) {
                StatusBarUtils.setStatusBarDarkFont(this, true);
            } else {
                StatusBarUtils.setStatusBarDarkFont(this, false);
            }
        }
    }

    /**
     * 子类可扩展
     *
     * @return tabs
     */
    protected List<TabInfo> buildTabs() {
        // List order fixes the tab indices that onTabSelected and selectedIndex rely on: 0 home, 1
        // observe, 2 report, 3 message.
        List<TabInfo> list = new ArrayList<TabInfo>();
        list.add(new TabInfo(this, HomeFragment.class.getName(), R.drawable.module_launcher_tab_daily_network_selector,
                AppContextHolder.getString(R.string.text_main_tab_daily_network)));
        list.add(new TabInfo(this, ObserveMainFragment.class.getName(), R.drawable.module_launcher_tab_monitor_selector,
                AppContextHolder.getString(R.string.text_main_tab_consensus_monitor)));
        list.add(new TabInfo(this, ReportFragment.class.getName(), R.drawable.module_launcher_tab_presentation_selector,
                AppContextHolder.getString(R.string.text_main_tab_report)));
        list.add(new TabInfo(this, MessageFragment.class.getName(), R.drawable.module_launcher_tab_message_selector,
                AppContextHolder.getString(R.string.text_main_tab_message)));
        return list;
    }

    private void initTabs() {
        tabs = buildTabs();
        mBottomNavigationView.setSelected(selectedIndex);
        // The adapter must exist before setNavigationAdapter, because the navigation view takes
        // its tabs and fragments from it.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabs);
        mBottomNavigationView.setNavigationAdapter(pagerAdapter);
        mBottomNavigationView.setOnItemClickListener(this);
        // Tab 0 is selected after the adapter and listener are set, so the screen opens on
        // HomeFragment.
        mBottomNavigationView.setSelected(0);
    }

}
