/*
 * Adds rounded corners to a NestedScrollView through a RoundedCornerHelper built from the view's
 * context in every constructor. The helper paints after the scrolled content on each dispatchDraw.
 * getRoundedCorners and setRoundedCorners only forward to that helper, which holds the corner
 * value.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class RoundedCornerNestedScrollView extends NestedScrollView implements RoundedCornerView {
    private RoundedCornerHelper cornerHelper;

    public RoundedCornerNestedScrollView(Context context) {
        super(context);
        initCornerHelper();
    }

    public RoundedCornerNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initCornerHelper();
    }

    public RoundedCornerNestedScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initCornerHelper();
    }

    /**
     * The null check means calling this again keeps the existing helper and the corner value
     * already set on it.
     */
    public void initCornerHelper() {
        if (this.cornerHelper == null) {
            this.cornerHelper = new RoundedCornerHelper(getContext());
        }
    }

    /**
     * Drawing the corners after super.dispatchDraw puts them over the content, whatever the scroll
     * position.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        this.cornerHelper.drawRoundedCorner(canvas);
    }

    public int getRoundedCorners() {
        return this.cornerHelper.getRoundedCorners();
    }

    public void setRoundedCorners(int i) {
        this.cornerHelper.setRoundedCorners(i);
    }
}
