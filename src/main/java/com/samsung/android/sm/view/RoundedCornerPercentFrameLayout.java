/*
 * Layout that paints rounded corners over its content. dispatchDraw lets the superclass draw the
 * children first, then has the RoundedCornerHelper draw over the same canvas. Each constructor
 * creates the helper, and the corner setting is stored in and read from it.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RoundedCornerPercentFrameLayout extends android.support.percent.a implements RoundedCornerView {
    private RoundedCornerHelper cornerHelper;

    public RoundedCornerPercentFrameLayout(Context context) {
        super(context);
        initCornerHelper();
    }

    public RoundedCornerPercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCornerHelper();
    }

    public RoundedCornerPercentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCornerHelper();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        cornerHelper.drawRoundedCorner(canvas);
    }

    public void initCornerHelper() {
        // Creating the helper only once keeps repeated calls from discarding a corner setting
        // already made.
        if (cornerHelper == null) {
            cornerHelper = new RoundedCornerHelper(getContext());
        }
    }

    @Override
    public void setRoundedCorners(int roundedCorners) {
        cornerHelper.setRoundedCorners(roundedCorners);
    }

    public int getRoundedCorners() {
        return cornerHelper.getRoundedCorners();
    }
}
