/*
 * Caps a card's fix button at 80% of its parent's width, applying the cap on attach and again on
 * each size change so it follows the card's current layout.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CardFixButtonView extends ContainedButtonView {
    public CardFixButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup cardLayout = (ViewGroup) getParent();
        if (cardLayout != null) {
            int cardWidth = cardLayout.getWidth();
            // A width of 0 means the card has not been laid out yet, so no cap is set until a
            // later call sees a real width.
            if (cardWidth > 0) {
                // A 500-pixel-wide card gives a maximum of 400 pixels.
                setMaxWidth((int) (cardWidth * 0.8f));
            }
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        ViewGroup cardLayout = (ViewGroup) getParent();
        if (cardLayout != null) {
            int cardWidth = cardLayout.getWidth();
            if (cardWidth > 0) {
                setMaxWidth((int) (cardWidth * 0.8f));
            }
        }
    }
}
