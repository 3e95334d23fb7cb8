/*
 * Receives a long-pressed item's view and its position in the list.
 */
package com.selrovel.core.recycleView;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View v, int position);
}
