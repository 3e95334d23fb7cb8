/*
 * Scales and raises cards as a ViewPager scrolls, taking the card views, their count and the base
 * elevation from a CardProvider. The constructor registers the listener with the pager.
 * onPageScrolled then splits each scroll step between the card being left and the card coming in.
 * setEnlarged animates the current card when enlargement is switched on or off, and the previous
 * scroll offset is kept between calls to tell the scroll direction.
 */
package com.torvavel.press.home.ui.other;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class CardPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;

    private CardProvider cardProvider;

    /**
     * Offset from the previous onPageScrolled call; an offset lower than this one means the scroll
     * is going backward.
     */
    private float lastOffset;

    private boolean enlarged;

    public CardPageChangeListener(ViewPager viewPager, CardProvider cardProvider) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.cardProvider = cardProvider;
    }

    public void setEnlarged(boolean enlarged) {
        // Animates only on a change of state: back to scale 1 when switching off, up to 1.1 when
        // switching on. Passing the same value again only stores it.
        if (this.enlarged && !enlarged) {
            CardView cardView = cardProvider.getCardView(viewPager.getCurrentItem());
            if (cardView != null) {
                ViewPropertyAnimator animator = cardView.animate();
                animator.scaleY(1);
                cardView.animate().scaleX(1);
            }
        } else if (!this.enlarged && enlarged) {
            CardView cardView = cardProvider.getCardView(viewPager.getCurrentItem());
            if (cardView != null) {
                ViewPropertyAnimator animator = cardView.animate();
                animator.scaleY(1.1f);
                cardView.animate().scaleX(1.1f);
            }
        }
        this.enlarged = enlarged;
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realCurrentPositionOffset;
        int realCurrentPosition;
        int nextPosition;
        float baseElevation = cardProvider.getBaseElevation();
        float currentElevation;
        float nextElevation;

        boolean backward = lastOffset > positionOffset;

        // With lastOffset 0.5, position 2 and offset 0.3, the scroll is backward: the card being
        // left is 3, the incoming card is 2, and the real offset is 0.7.
        if (backward) {
            nextPosition = position;
            realCurrentPosition = position + 1;
            realCurrentPositionOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realCurrentPositionOffset = positionOffset;
        }

        // An index past the last card ends the call before lastOffset is updated.
        if (nextPosition > cardProvider.getCount() - 1 || realCurrentPosition > cardProvider.getCount() - 1) {
            return;
        }

        CardView currentCard = cardProvider.getCardView(realCurrentPosition);

        if (currentCard != null) {

            if (enlarged) {
                currentCard.setScaleX((float) (1 + 0.1 * (1 - realCurrentPositionOffset)));
                currentCard.setScaleY((float) (1 + 0.1 * (1 - realCurrentPositionOffset)));
            }

            // With base elevation 2 and real offset 0.3, the current card gets 2 + 0.7 × 14 = 11.8
            // and the next card 2 + 0.3 × 14 = 6.2. When enlarged, their scales are 1.07 and 1.03.
            currentElevation = (1.0f - realCurrentPositionOffset) * (baseElevation * 7);
            currentCard.setCardElevation(baseElevation + currentElevation);
        }

        CardView nextCard = cardProvider.getCardView(nextPosition);

        if (nextCard != null) {

            if (enlarged) {
                nextCard.setScaleX((float) (1 + 0.1 * realCurrentPositionOffset));
                nextCard.setScaleY((float) (1 + 0.1 * realCurrentPositionOffset));
            }

            nextElevation = (realCurrentPositionOffset) * (baseElevation * 7);
            nextCard.setCardElevation(baseElevation + nextElevation);
        }

        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
