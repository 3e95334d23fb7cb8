/*
 * PreferenceActivity version of the same lifecycle. A SwipeBackHelper is always created and
 * installed in onCreate and attached in onPostCreate, with no switch to disable it. findViewById
 * falls back to the swipe layout when the window lookup returns null.
 */
package com.selrovel.core.swipeback.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

/*
 * 描述:主要用来在PreferenceActivity那里调用
 */
public class SwipeBackPreferenceActivity extends PreferenceActivity {

    private SwipeBackHelper swipeHelper;

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Guards lookups made during super.onCreate, before the helper has been assigned.
        if (v == null && swipeHelper != null)
            return swipeHelper.findViewById(id);
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeHelper = new SwipeBackHelper(this);
        swipeHelper.install();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeHelper.attachToActivity();
    }
}
