/*
 * Binds HomeFragment's pager, avatar and container views. The constructor finds each required view
 * by id, checks its type and stores it into the fragment. unbind nulls these three fields only and
 * throws if called again. The search layout and history text are not handled here.
 */
package com.torvavel.press.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.home.R;
import com.torvavel.press.home.ui.widget.CompatViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View view) {
        this.target = target;

        // Throws if the id is missing or the view is not a CompatViewPager, so the layout must use
        // that pager class.
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", CompatViewPager.class);
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A repeated unbind is rejected, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.ivAvatar = null;
        target.container = null;
    }
}
