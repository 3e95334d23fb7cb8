/*
 * Keeps a process-wide application context and answers whether the device's active network is a
 * usable cellular connection. init must run with a non-null context before
 * isMobileNetworkAvailable, since the query reads that stored context.
 */
package com.core.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static Context appContext;
    private static boolean initialized;

    /**
     * Initialize utils with application context.
     *
     * @param context The application's context.
     */
    public static void init(Context context) {
        if (context != null) {
            // Storing the application context rather than the passed one avoids holding an
            // Activity in a static field.
            appContext = context.getApplicationContext();
            initialized = true;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isMobileNetworkAvailable() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // Wi-Fi or any other network type returns false, as does having no active network.
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        return ((ConnectivityManager) appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
