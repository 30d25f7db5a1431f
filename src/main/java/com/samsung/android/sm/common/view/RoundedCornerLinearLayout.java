package com.samsung.android.sm.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import viewhelper.RoundedCornerDrawer;
import viewhelper.RoundedCornerView;

/**
 * A LinearLayout whose rounded corners are painted by its RoundedCornerDrawer.
 */
public class RoundedCornerLinearLayout extends LinearLayout implements RoundedCornerView {
    public final RoundedCornerDrawer cornerHelper;

    public RoundedCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.cornerHelper = RoundedCornerView.createDrawer(this.getContext(), attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Corners are drawn after the children so they sit on top of them.
        super.dispatchDraw(canvas);
        this.cornerHelper.drawRoundedCorner(canvas);
    }

    @Override
    public RoundedCornerDrawer getSeslInstance() {
        return this.cornerHelper;
    }
}
