/*
 * Receives a clicked item's view and its position in the list.
 */
package com.selrovel.core.recycleView;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
