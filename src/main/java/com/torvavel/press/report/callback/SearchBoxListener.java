/*
 * Callback for a tap on a search box; it receives the tapped view.
 */
package com.torvavel.press.report.callback;

import android.view.View;

public interface SearchBoxListener {

    void onSearchBoxClick(View view);
}
