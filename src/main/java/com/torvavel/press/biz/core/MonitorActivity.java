/*
 * Base activity that sets up shared behaviour across the screen's lifecycle. attachBaseContext can
 * swap in a context with a replaced density. onCreate installs the day/night engine, locks
 * portrait unless a subclass opts out, and registers the activity with ActivityTracker, which
 * onDestroy undoes. Permission requests use the API 23 calls, and their results go to
 * PermissionManager. Back-press exceptions are swallowed, and intent extras are copied into the
 * saved state.
 */
package com.torvavel.press.biz.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obribex.uimode.UiModeEngine;
import com.torvavel.press.biz.core.utils.StatusBarUtils;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.permission.PermissionHandler;
import com.selrovel.core.permission.PermissionManager;
import com.selrovel.core.utils.ActivityTracker;
import com.selrovel.core.utils.DensityHelper;
import com.selrovel.core.utils.ScreenSizeHelper;

/**
 * des   :activity 管理类, 提供基类
 */
public class MonitorActivity extends LifecycleActivity implements PermissionHandler {


    /**
     * dark selects dark status-bar text and transparent makes the status bar transparent. space
     * tries a transparent navigation bar and falls back to a transparent status bar color when that
     * call returns false.
     */
    public void configureWindow(boolean dark, boolean transparent, boolean space) {
        //状态栏为亮色时，设置字体为暗色
        StatusBarUtils.setStatusBarDarkFont(this, dark);

        if (transparent) {
            // 透明状态栏
            StatusBarUtils.setTransparentStatusBar(this);
        }
        // 沉浸式： 透明手机自带导航条
        if (space && !StatusBarUtils.setNavigationTransparent(this, true)) {
            // 设置状态栏颜色
            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        }
    }


    /**
     * Whether this screen's views inflated from now on take their resources through the day/night
     * engine.
     */
    public void setReplaceNightVID(boolean replace) {
        UiModeEngine.setReplaceNightVID(this, replace);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void requestDeniedPermissions(@NonNull String[] permissions, int requestCode) {
        // The outcome arrives in onRequestPermissionsResult below, which passes it on to
        // PermissionManager.
        requestPermissions(permissions, requestCode);
    }

    /**
     * Whether the permission is granted; requires API 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean hasPermission(@NonNull String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 重新调整后的density值，抛弃系统计算得出的density值
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = newBase;
        // Swapping the context before super.attachBaseContext makes every resource this activity
        // loads use the replaced densityDpi; when skipped, newBase is passed through unchanged.
        if (!shouldSkipDensityAdjust()) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.densityDpi = DensityHelper.getDensityDpi();
            context = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(context);
    }

    /**
     * 是否不需要进行density值调整
     */
    protected boolean shouldSkipDensityAdjust() {
        //若为大屏手机，则进行density调整
        if (TextUtils.equals(ScreenSizeHelper.getFontSize(), "big")) {
            // A "big" font size enables the adjustment before any device check; on any other
            // device with a normal font the method returns true and nothing is adjusted.
            return false;
        }
        //仅与以下机型完全一致时进行density调整
        return !(TextUtils.equals("DS830", Build.MODEL)
                && TextUtils.equals("exdroid", Build.BOARD)
                && TextUtils.equals("Allwinner", Build.BRAND)
                && TextUtils.equals("Allwinner", Build.MANUFACTURER)
                && TextUtils.equals("KTU84Q", Build.ID)
                && TextUtils.equals("octopus-perf", Build.DEVICE));
    }

    /**
     * 是否不需要强制横竖屏
     *
     * @return 默认为false，即强制竖屏
     */
    public boolean isOrientationUnlocked() {
        // Subclasses return true to keep the system orientation; onCreate only forces portrait
        // when this is false.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Any Exception thrown by the default back handling is dropped, so the press just does
        // nothing in that case.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            // 忽略无法回退fragment堆栈时的异常
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 加载夜间模式状态
        UiModeEngine.install(getLayoutInflater());
        // The engine is installed on the inflater before super.onCreate, so it is in place before
        // any layout this activity inflates.
        super.onCreate(savedInstanceState);
        if (!isOrientationUnlocked()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registration here is paired with removal in onDestroy.
        ActivityTracker.getInstance().addActivity(this);
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // Because of @CallSuper, subclasses that override onDestroy must call it, or the tracker
        // keeps a destroyed activity.
        ActivityTracker.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass handles the result first, then PermissionManager receives it with this
        // activity as the handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //全局添加Fragment申请权限结果处理
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, MonitorActivity.this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bundle.putAll overwrites matching keys, so an intent extra replaces a same-named value
        // the superclass saved, and the restored bundle carries the extras.
        if (getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
    }

}
