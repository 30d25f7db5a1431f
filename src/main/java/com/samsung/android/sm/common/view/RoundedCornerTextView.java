package com.samsung.android.sm.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import viewhelper.RoundedCornerDrawer;
import viewhelper.RoundedCornerView;

/**
 * A TextView whose rounded corners are painted by its RoundedCornerDrawer.
 */
public class RoundedCornerTextView extends TextView implements RoundedCornerView {
    public final RoundedCornerDrawer cornerHelper;

    public RoundedCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.cornerHelper = RoundedCornerView.createDrawer(this.getContext(), attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Corners are drawn after the inherited dispatch so they overlay the content.
        super.dispatchDraw(canvas);
        this.cornerHelper.drawRoundedCorner(canvas);
    }

    @Override
    public RoundedCornerDrawer getSeslInstance() {
        return this.cornerHelper;
    }
}
