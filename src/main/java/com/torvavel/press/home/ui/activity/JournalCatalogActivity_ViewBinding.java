/*
 * Connects JournalCatalogActivity to its inflated layout. The constructor resolves twelve views
 * from the given root by id, casts each to its declared type and assigns it to the activity field
 * of the same name. unbind sets all twelve fields back to null. A missing id or mismatched view
 * type makes findRequiredViewAsType fail during construction, naming the field, so the layout and
 * this field list must change together.
 */
package com.torvavel.press.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.home.R;

public class JournalCatalogActivity_ViewBinding implements Unbinder {
  private JournalCatalogActivity target;

  @UiThread
  public JournalCatalogActivity_ViewBinding(JournalCatalogActivity target, View source) {
    // Kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvDateHint = Utils.findRequiredViewAsType(source, R.id.tv_date_hint, "field 'tvDateHint'", TextView.class);
    target.tvCom1Hint = Utils.findRequiredViewAsType(source, R.id.tv_com1_hint, "field 'tvCom1Hint'", TextView.class);
    target.tvPublishOrg = Utils.findRequiredViewAsType(source, R.id.tv_publish_org, "field 'tvPublishOrg'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.tvFixPublisher = Utils.findRequiredViewAsType(source, R.id.tv_fix_publisher, "field 'tvFixPublisher'", TextView.class);
    target.rlAlphaTop = Utils.findRequiredViewAsType(source, R.id.rl_alpha_top, "field 'rlAlphaTop'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalCatalogActivity target = this.target;
    // Null means unbind already ran, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding drops its reference to the activity and any
    // later unbind hits the check above.
    this.target = null;

    target.recycler = null;
    target.tvDateHint = null;
    target.tvCom1Hint = null;
    target.tvPublishOrg = null;
    target.tvNum = null;
    target.tvCount = null;
    target.ivBack1 = null;
    target.ivBack2 = null;
    target.tvFixPublisher = null;
    target.rlAlphaTop = null;
    target.appBar = null;
    target.rlTopbar = null;
  }
}
