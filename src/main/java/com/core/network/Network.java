/*
 * Static entry point for the network layer, meant to be initialized from the Application. It holds
 * the application context, the NetworkConfig and one lazily built OkHttpClient shared by all
 * requests. When the application context is an Application, init registers lifecycle callbacks so
 * that destroying an activity cancels every request tagged with that activity object.
 */
package com.core.network;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.core.network.cache.CacheInterceptor;

import okhttp3.OkHttpClient;

/**
 * 在Application初始化.
 *
 */
public class Network {

    private static volatile OkHttpClient client;
    private static Context appContext;
    private static NetworkConfig config;
    private static boolean debuggable;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (Network.class) {
                // Returns null while no config exists, since this path never creates a default
                // config; call init or getConfig first. Every client built here gets the
                // CacheInterceptor.
                if (client == null && config != null) {
                    client = config.getClientFactory().createClientBuilder().addInterceptor(new CacheInterceptor()).build();
                }
            }
        }
        return client;
    }

    public static void init(Context context, NetworkConfig.Builder builder) {
        // Only the first non-null context counts; later calls cannot change it or register the
        // callbacks again.
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                Application app = (Application) appContext;
                app.registerActivityLifecycleCallbacks(new ActivityCallbacks());
            }
            try {
                PackageManager pm = appContext.getPackageManager();
                ApplicationInfo ai = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES).applicationInfo;
                // Reflects the manifest's debuggable flag; if the package lookup fails it stays
                // false.
                debuggable = (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception ignore) {
            }
        }
        // Config is set only once: after getConfig has created the default, or after an earlier
        // init, a builder passed here is ignored.
        if (builder != null && config == null) {
            config = builder.build();
        }
    }


    public static NetworkConfig getConfig() {
        if (config == null) {
            synchronized (Network.class) {
                if (config == null) {
                    config = NetworkConfig.builder().build();
                }
            }
        }
        return config;
    }

    public static boolean isNetworkConnected() {
        // Without a context there is no way to ask, so the network is assumed connected.
        if (appContext == null) return true;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cancels only requests whose tag is this Activity instance; requests with other tags
            // keep running.
            RequestTracker.getInstance().cancelAll(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
