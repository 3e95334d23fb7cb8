/*
 * Connects MediaTypeView's seven check-box fields to the views with matching ids and clears them
 * again on unbind. The constructor resolves every field from the source view, and unbind may run
 * only once.
 */
package com.torvavel.press.observe.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.observe.R;

public class MediaTypeView_ViewBinding implements Unbinder {
  private MediaTypeView target;

  @UiThread
  public MediaTypeView_ViewBinding(MediaTypeView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view that is not a CheckBox makes the call throw,
    // naming the field.
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbNews = Utils.findRequiredViewAsType(source, R.id.cb_news, "field 'cbNews'", CheckBox.class);
    target.cbMedia = Utils.findRequiredViewAsType(source, R.id.cb_media, "field 'cbMedia'", CheckBox.class);
    target.cbBlog = Utils.findRequiredViewAsType(source, R.id.cb_blog, "field 'cbBlog'", CheckBox.class);
    target.cbLuntan = Utils.findRequiredViewAsType(source, R.id.cb_luntan, "field 'cbLuntan'", CheckBox.class);
    target.cbWeixin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
    target.cbClient = Utils.findRequiredViewAsType(source, R.id.cb_client, "field 'cbClient'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaTypeView target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // view.
    this.target = null;

    target.cbAll = null;
    target.cbNews = null;
    target.cbMedia = null;
    target.cbBlog = null;
    target.cbLuntan = null;
    target.cbWeixin = null;
    target.cbClient = null;
  }
}
