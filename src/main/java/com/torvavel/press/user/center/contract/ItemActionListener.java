/*
 * Callbacks for selecting or deselecting a view, alone or together with a second view.
 */
package com.torvavel.press.user.center.contract;

import android.view.View;

public interface ItemActionListener {
    void onSelect(View view);

    void onSelectWith(View view, View secondView);

    void onDeselect(View view);

    void onDeselectWith(View view, View secondView);
}
