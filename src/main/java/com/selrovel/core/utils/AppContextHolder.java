/*
 * Static holder that the Application fills once through init. Every other method reads that
 * context, so each throws NullPointerException if called before init. It also offers resource
 * lookups, dp conversion, soft keyboard control and posting to the main thread.
 */
package com.selrovel.core.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Holds the application context for code that has none of its own; set by the Application at
 * start.
 */
public final class AppContextHolder {

    private static Context context;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        // Keeps the Application itself, which lives as long as the process, so the static field
        // holds no activity.
        context = application;
    }

    /**
     * Null until the Application has started.
     */
    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    /**
     * The default preferences file of the app.
     */
    public static String getPrefsName() {
        // For a package "a.b" this gives "a.b_preferences".
        return context.getPackageName() + "_preferences";
    }

    /**
     * True for a debuggable build.
     */
    public static boolean isDebugMode() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 px and becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static void showSoftInput(View view) {
        // Focus comes first, since the input method is shown for the focused view.
        view.requestFocus();
        inputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        inputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager() {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void postToMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
