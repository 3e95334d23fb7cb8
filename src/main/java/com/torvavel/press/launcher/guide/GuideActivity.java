/*
 * Shows the first-run guide once and otherwise forwards to the splash route. onCreate drops
 * instances that are not the task root. It then reads FIRST_INTO, which defaults to true. When
 * that flag is false, it routes to splash and finishes. Otherwise it binds the layout and fills a
 * ViewPager with the guide images. setupViewPager writes the flag back as false, so later launches
 * skip the guide.
 */
package com.torvavel.press.launcher.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daily.router.Router;
import com.torvavel.press.biz.core.MonitorActivity;
import com.torvavel.press.launcher.R;
import com.torvavel.press.launcher.R2;
import com.torvavel.press.launcher.bean.global.LauncherConstants;
import com.torvavel.press.launcher.guide.adapter.GuidePagerAdapter;
import com.selrovel.core.prefs.SharedPrefs;
import com.selrovel.core.utils.AppContextHolder;

/**
 * 引导页面
 *
 */

public class GuideActivity extends MonitorActivity {

    private GuidePagerAdapter pagerAdapter;
    private int[] guideImageIds = {R.drawable.module_launcher_guide_a, R.drawable.module_launcher_guide_b};
    @BindView(R2.id.container)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the root activity of its task continues; any other instance finishes before reading
        // the preference or inflating a layout.
        if (!isTaskRoot()){
            finish();
            return;
        }
        if (!SharedPrefs.getInstance().getBoolean(LauncherConstants.SPKey.FIRST_INTO, true)) {
            Router.with(this).navigate(AppContextHolder.getString(R.string.path_splash));
            finish();
            return;
        }
        setContentView(R.layout.module_launcher_activity_guide);
        ButterKnife.bind(this);
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), guideImageIds);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        // The flag is cleared as soon as the pages are set up, not when the user taps through.
        // Leaving the guide early therefore still skips it next time.
        SharedPrefs.getInstance().put(LauncherConstants.SPKey.FIRST_INTO, false).apply();
    }
}
