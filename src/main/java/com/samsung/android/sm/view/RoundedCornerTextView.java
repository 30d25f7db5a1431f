/*
 * Adds rounded corners to a TextView through a RoundedCornerHelper that each constructor builds
 * from the view's context. The helper paints after super.dispatchDraw on every draw pass.
 * getRoundedCorners and setRoundedCorners forward to the helper, which alone holds the corner
 * value.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundedCornerTextView extends TextView implements RoundedCornerView {
    private RoundedCornerHelper cornerHelper;

    public RoundedCornerTextView(Context context) {
        super(context);
        initCornerHelper();
    }

    public RoundedCornerTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initCornerHelper();
    }

    public RoundedCornerTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initCornerHelper();
    }

    /**
     * A second call reuses the existing helper, so a corner value already set survives.
     */
    public void initCornerHelper() {
        if (this.cornerHelper == null) {
            this.cornerHelper = new RoundedCornerHelper(getContext());
        }
    }

    /**
     * The helper runs after the superclass has drawn, so its output is painted on top.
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
