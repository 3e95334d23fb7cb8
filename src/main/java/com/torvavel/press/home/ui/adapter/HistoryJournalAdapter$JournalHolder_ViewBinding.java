/*
 * Binds the three TextView fields of a journal row holder from the row view, and later clears
 * them. The constructor keeps the holder so that unbind can null its fields.
 */
package com.torvavel.press.home.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.press.home.R;

/**
 * Fills JournalHolder's three text fields from the row view. There is one binding per holder.
 */
public class HistoryJournalAdapter$JournalHolder_ViewBinding implements Unbinder {
  private HistoryJournalAdapter.JournalHolder target;

  @UiThread
  public HistoryJournalAdapter$JournalHolder_ViewBinding(HistoryJournalAdapter.JournalHolder target, View source) {
    this.target = target;

    // Throws when the id is missing from the row or is not a TextView; the message names the
    // field, for example 'tvTitle'.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryJournalAdapter.JournalHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the views once the row is unbound.
    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
  }
}
