/*
 * Supplies cards, card count and base elevation for CardPageChangeListener's scroll effects.
 */
package com.torvavel.press.home.ui.other;

import android.support.v7.widget.CardView;

public interface CardProvider {
    CardView getCardView(int position);

    int getCount();

    float getBaseElevation();
}
