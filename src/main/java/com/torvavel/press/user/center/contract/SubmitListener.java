/*
 * Gets the toolbar submit tap from BaseToolbarFragment unless ClickUtils.isFastClick() returns
 * true.
 */
package com.torvavel.press.user.center.contract;

import android.view.View;

public interface SubmitListener {
    void onSubmitClick(View view);
}
