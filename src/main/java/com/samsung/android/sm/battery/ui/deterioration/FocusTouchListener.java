/*
 * Touch listener with two behaviours, chosen by the type passed to the constructor. Type 0 lends
 * focus to the touched view for the length of one press and never consumes the event. Any other
 * type hit-tests the children of a ViewGroup and consumes the touch only when it lands on a child.
 */
package com.samsung.android.sm.battery.ui.deterioration;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class FocusTouchListener implements View.OnTouchListener {
    public final int type;

    public FocusTouchListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (this.type) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setFocusable(false);
                    v.setFocusableInTouchMode(false);
                }
                // Returning false leaves the event to the view's own handling, such as its
                // movement method and its click listener.
                return false;
            default:
                if (v instanceof ViewGroup) {
                    float x = event.getX();
                    float y = event.getY();
                    ViewGroup viewGroup = (ViewGroup) v;
                    int count = viewGroup.getChildCount();
                    // Children are scanned from last to first, so the child drawn on top is tested
                    // first, and the loop ends at the first hit.
                    int i = count - 1;
                    View child = null;
                    while (true) {
                        if (i >= 0) {
                            View temp = viewGroup.getChildAt(i);
                            float vLeft = temp.getX();
                            float vTop = temp.getY();
                            float vRight = temp.getWidth() + vLeft;
                            float vBottom = temp.getHeight() + vTop;
                            // Left and top edges count as inside, while right and bottom edges do
                            // not: for a child at x 0 with width 100, a touch at x 100 misses it.
                            if (x < vLeft || y < vTop || x >= vRight || y >= vBottom) {
                                i--;
                            } else {
                                child = temp;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (child != null) {
                        return true;
                    }
                    return false;
                }
                // A view that is not a ViewGroup always consumes the touch.
                return true;
        }
    }
}
