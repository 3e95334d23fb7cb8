/*
 * Binds the search box and back button of a MonitorArticleListTopBarHolder and sends clicks on
 * both to its toolbarClick. Each view is looked up by id and cast to its field type, with the
 * quoted field name in the error if either step fails, and the views are kept so unbind can remove
 * their listeners. unbind nulls the holder's fields and listeners and refuses a second call.
 */
package com.torvavel.press.report.base.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.press.report.R;

public class MonitorArticleListTopBarHolder_ViewBinding implements Unbinder {
  private MonitorArticleListTopBarHolder target;

  private View toolbarSearchBoxView;

  private View toolbarBackView;

  @UiThread
  public MonitorArticleListTopBarHolder_ViewBinding(final MonitorArticleListTopBarHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_search_box, "field 'toolbarSearchBox' and method 'toolbarClick'");
    target.toolbarSearchBox = Utils.castView(view, R.id.toolbar_search_box, "field 'toolbarSearchBox'", EditText.class);
    toolbarSearchBoxView = view;
    // The anonymous listener holds the holder through target; clearing it in unbind drops that
    // reference from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'toolbarClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorArticleListTopBarHolder target = this.target;
    // target is nulled by the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSearchBox = null;
    target.toolbarBack = null;

    toolbarSearchBoxView.setOnClickListener(null);
    toolbarSearchBoxView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
