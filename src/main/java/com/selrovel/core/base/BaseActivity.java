/*
 * Base for app activities: installs the UI mode engine, locks orientation to portrait unless a
 * subclass opts in, and registers itself with ActivityTracker between onCreate and onDestroy. It
 * answers permission checks and forwards permission results to PermissionManager. When
 * useSystemDensity() returns false, it replaces the resource configuration with a reset one that
 * has a fixed densityDpi. Orientation and tracking are set only after LifecycleActivity has
 * dispatched its onCreate callbacks.
 */
package com.selrovel.core.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obribex.uimode.UiModeEngine;
import com.selrovel.core.permission.PermissionHandler;
import com.selrovel.core.permission.PermissionManager;
import com.selrovel.core.utils.ActivityTracker;
import com.selrovel.core.utils.DensityHelper;
import com.selrovel.core.utils.ScreenSizeHelper;

/**
 * - Description:普通的activity，支持权限申请、屏幕方向自适应
 */
public abstract class BaseActivity extends LifecycleActivity implements PermissionHandler {

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super runs first, so the callbacks' onSaveInstanceState sees outState before the extras
        // are added. An extra whose key matches a value written there replaces that value. The
        // extras come back in the savedInstanceState given to onCreate on restore.
        super.onSaveInstanceState(outState);
        if (getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(@NonNull String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestDeniedPermissions(@NonNull String[] permissions,
                                         int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onBackPressed() {
        // Any exception from the default back handling is caught and dropped, so the activity
        // simply stays where it is.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            // do nothing.
        }
    }

    /**
     * 需要支持横竖屏切换的Activity重写此方法返回true，否则固定为竖屏
     */
    public boolean supportRotation() {
        return false;
    }

    /**
     * UiModeEngine is installed before super.onCreate, so it is in place ahead of all superclass
     * onCreate work and the LifecycleCallback onCreate calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 加载夜间模式状态
        UiModeEngine.install(getLayoutInflater());
        super.onCreate(savedInstanceState);
        if (!supportRotation())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityTracker.getInstance().addActivity(this);
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // Untracked before super.onDestroy, so the LifecycleCallback onDestroy callbacks already see
        // this activity removed.
        ActivityTracker.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 设置适配根据屏幕文字大小  变更度量密度 dpi
     * 1.存在特殊情况
     *
     * @return 是否使用系统的Density
     */
    protected boolean useSystemDensity() {
        // Returns false for the big font setting, or for a device whose six build fields all equal
        // the listed values; any single mismatch makes the expression true. Example: a device with
        // the same model and board but another ID gives true, so system density is kept.
        if (TextUtils.equals(ScreenSizeHelper.getFontSize(), "big")) {
            return false;
        }
        return (!TextUtils.equals(Build.MODEL, "DS830") ||
                !TextUtils.equals(Build.BOARD, "exdroid") ||
                !TextUtils.equals(Build.BRAND, "Allwinner") ||
                !TextUtils.equals(Build.MANUFACTURER, "Allwinner") ||
                !TextUtils.equals(Build.ID, "KTU84Q") ||
                !TextUtils.equals(Build.DEVICE, "octopus-perf"));
    }

    /**
     * 字体变更处理:
     * <p>
     * 修改density就会将字体变大或者变小, 原因是, 系统会根据density
     * 改变fontSize.
     * <p>
     * 不使用系统Density时, 重置配置并使用 DensityHelper 提供的 densityDpi
     *
     * @return Resources
     */
    @Override
    public Resources getResources() {
        if (useSystemDensity()) {
            return super.getResources();
        }
        // This path runs on every getResources call. setToDefaults clears every field of the
        // configuration, fontScale included, so the user's font scale no longer changes text size.
        // Only densityDpi is then set from DensityHelper, and updateConfiguration applies the
        // result to the same Resources.
        Resources res = super.getResources();
        Configuration newConfig = res.getConfiguration();
        newConfig.setToDefaults();
        newConfig.densityDpi = DensityHelper.getDensityDpi();
        res.updateConfiguration(newConfig, res.getDisplayMetrics());
        return res;
    }

    public Activity getActivity(){
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the framework handles the result, PermissionManager receives it with this activity
        // passed as the PermissionHandler.
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

}
