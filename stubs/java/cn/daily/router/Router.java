/*
 * Stand-in for the router library that the app was built with, which can't be had here. Written
 * from the app's calls only: a path is resolved through the manifest, where every routed activity
 * declares an intent-filter (VIEW, DEFAULT, scheme "press", host "router", its path).
 */
package cn.daily.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

public class Router {

    public static final String SCHEME = "press";
    public static final String HOST = "router";

    private final Context context;
    private final Fragment fragment;
    private Bundle extras;

    private Router(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static Router with(Context context) {
        return new Router(context, null);
    }

    public static Router with(Fragment fragment) {
        return new Router(fragment.getContext(), fragment);
    }

    public Router setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public void navigate(String path) {
        navigate(path, -1);
    }

    /**
     * Starts the activity whose route is the path, for a result where a request code (>= 0) is
     * given; from a context that is no activity, in a new task.
     */
    public void navigate(String path, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME + "://" + HOST + path));
        intent.setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            Log.e("Router", "no route for " + path);
            return;
        }
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
