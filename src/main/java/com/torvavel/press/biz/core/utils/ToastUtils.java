/*
 * Short toasts. The success and error variants show exactly the same plain toast as show.
 */
package com.torvavel.press.biz.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public final class ToastUtils {

    public static void show(Context context, String message) {
        // The application context is used so a toast shown while an Activity finishes does not
        // keep that Activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccess(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }
}
