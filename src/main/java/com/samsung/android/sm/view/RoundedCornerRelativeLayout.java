/*
 * Adds rounded corners to a RelativeLayout through a RoundedCornerHelper that each constructor
 * builds from the view's context. The helper paints over the children on every dispatchDraw. The
 * corner value is held only by the helper and is reached through getRoundedCorners and
 * setRoundedCorners.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundedCornerRelativeLayout extends RelativeLayout implements RoundedCornerView {
    private RoundedCornerHelper cornerHelper;

    public RoundedCornerRelativeLayout(Context context) {
        super(context);
        initCornerHelper();
    }

    public RoundedCornerRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initCornerHelper();
    }

    public RoundedCornerRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initCornerHelper();
    }

    /**
     * Thanks to the null check, a repeat call leaves the existing helper and its corner value in
     * place.
     */
    public void initCornerHelper() {
        if (this.cornerHelper == null) {
            this.cornerHelper = new RoundedCornerHelper(getContext());
        }
    }

    /**
     * Children are drawn first, so the corners end up on top of them.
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
