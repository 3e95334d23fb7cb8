/*
 * Singleton list that activities are added to and removed from; insertion order puts the newest
 * entry last.
 */
package com.selrovel.core.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, the newest on top.
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * It holds strong references, so an activity stays reachable here until removeActivity is
     * called for it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * @return the newest live activity, or null
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishTopActivity() {
        Activity top = getTopActivity();
        if (top != null) {
            // finish() only asks the activity to finish; its entry stays until removeActivity is
            // called for it.
            top.finish();
        }
    }
}
