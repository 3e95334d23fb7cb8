/*
 * Fills the icon and text fields of an EmptyPageHolder from a given view, and clears them again on
 * unbind, which may run only once per binding.
 */
package com.selrovel.core.recycleView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.core.R;

public class EmptyPageHolder_ViewBinding implements Unbinder
{
	private EmptyPageHolder target;

	@UiThread
  public EmptyPageHolder_ViewBinding(EmptyPageHolder target, View view)
	{
		this.target = target;

		// Throws if either id is missing from the view or the view is not of the expected type,
		// naming the field in the message.
		target.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
		target.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

	@Override
  @CallSuper
	public void unbind()
	{
		EmptyPageHolder target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvIcon = null;
		target.mTvContent = null;
  }
}
