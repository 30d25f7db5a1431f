/*
 * Builds its corner helper from the layout attributes. View.draw runs dispatchDraw after onDraw,
 * so the corners are painted over the text and its background, and getSeslInstance exposes the
 * helper.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.widget.RoundedCornerCompat;
import app.ui.widget.RoundedCornerDelegate;

/**
 * A TextView whose rounded corners are painted by its RoundedCornerCompat.
 */
public class RoundedCornerTextView extends TextView implements RoundedCornerDelegate {
    public final RoundedCornerCompat cornerHelper;

    public RoundedCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.cornerHelper = RoundedCornerDelegate.createRoundedCorner(this.getContext(), attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        this.cornerHelper.drawRoundedCorner(canvas);
    }

    @Override
    public RoundedCornerCompat getSeslInstance() {
        return this.cornerHelper;
    }
}
