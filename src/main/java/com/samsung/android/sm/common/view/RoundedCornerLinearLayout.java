package com.samsung.android.sm.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.widget.RoundedCornerCompat;
import app.ui.widget.RoundedCornerDelegate;

/**
 * A LinearLayout whose rounded corners are painted by its RoundedCornerCompat.
 */
public class RoundedCornerLinearLayout extends LinearLayout implements RoundedCornerDelegate {
    public final RoundedCornerCompat cornerHelper;
    public Insets insets = Insets.of(0, 0, 0, 0);

    public RoundedCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.cornerHelper = RoundedCornerDelegate.createRoundedCorner(this.getContext(), attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Corners are drawn after the children so they sit on top of them.
        super.dispatchDraw(canvas);
        this.cornerHelper.drawRoundedCorner(canvas);
    }

    @Override
    public RoundedCornerCompat getSeslInstance() {
        return this.cornerHelper;
    }

    /**
     * Stores the window insets and keeps the content clear of the side insets (a cutout or a
     * side navigation bar).
     */
    public final void setWindowInsets(Insets insets) {
        this.insets = insets;
        setPadding(insets.left, getPaddingTop(), insets.right, getPaddingBottom());
    }
}
