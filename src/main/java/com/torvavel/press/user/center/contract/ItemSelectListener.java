/*
 * Receives BaseToolbarFragment's edit button taps, alternating between onItemPicked and
 * onItemDropped.
 */
package com.torvavel.press.user.center.contract;

import android.view.View;

/**
 * 描述：ToolBar点击事件监听
 */
public interface ItemSelectListener {

    void onItemPicked(View view);

    void onItemDropped(View view);
}
