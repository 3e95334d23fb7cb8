/*
 * Binds MainActivity's BottomNavigationView field to the view with id main_bottom_navigation_view
 * and clears it on unbind.
 */
package com.torvavel.press.launcher.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.bottom.navigation.BottomNavigationView;
import com.torvavel.press.launcher.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fails with an error naming mBottomNavigationView if the view is missing or has another type.
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.main_bottom_navigation_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
  }
}
