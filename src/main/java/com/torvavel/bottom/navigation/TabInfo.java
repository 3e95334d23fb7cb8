/*
 * Describes one bottom-navigation tab by id, title and fragment class name, and resolves that
 * tab's fragment. A fragment already registered under the class name as its tag is reused.
 * Otherwise a new one is instantiated from the stored context, and the result is kept in fragment.
 */
package com.torvavel.bottom.navigation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TabInfo {
    public int tabId;
    public String title;
    public String className;
    private Fragment fragment;
    private Context context;

    public TabInfo() {
    }

    /**
     * @param context   context
     * @param className fragment name
     * @param tabId     tab id
     * @param title     title of tab
     */
    public TabInfo(Context context, String className, int tabId, String title) {
        this.tabId = tabId;
        this.title = title;
        this.context = context;
        this.className = className;
    }

    public Fragment getFragment(FragmentManager fm) {
        // The class name doubles as the fragment tag, so reuse only happens if the fragment was
        // added with that tag; otherwise each call creates a new instance.
        fragment = fm.findFragmentByTag(className);
        if (fragment == null) {
            fragment = Fragment.instantiate(context, className);
        }
        return fragment;
    }
}
