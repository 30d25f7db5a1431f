/*
 * Combines an expandable list with a RoundedCornerHelper that paints after the children on each
 * dispatchDraw. It also measures itself at its full content height instead of the height its
 * parent offers. Each constructor builds the helper, which alone holds the corner value behind
 * getRoundedCorners and setRoundedCorners.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SemExpandableListView;

public class RoundedCornerNonScrollExpandableListView extends SemExpandableListView implements RoundedCornerView {
    private RoundedCornerHelper cornerHelper;

    public RoundedCornerNonScrollExpandableListView(Context context) {
        super(context);
        initCornerHelper();
    }

    public RoundedCornerNonScrollExpandableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initCornerHelper();
    }

    public RoundedCornerNonScrollExpandableListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initCornerHelper();
    }

    /**
     * Null-guarded, so a repeat call keeps the current helper and its corner setting.
     */
    public void initCornerHelper() {
        if (this.cornerHelper == null) {
            this.cornerHelper = new RoundedCornerHelper(getContext());
        }
    }

    /**
     * The helper's drawing follows the children's, so the corners sit on top of the list rows.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        this.cornerHelper.drawRoundedCorner(canvas);
    }

    public int getRoundedCorners() {
        return this.cornerHelper.getRoundedCorners();
    }

    /**
     * The incoming height spec is ignored: Integer.MIN_VALUE carries the AT_MOST mode bits, and
     * Integer.MAX_VALUE >> 2 keeps the size small enough to fit the spec's size field.
     */
    @Override
    public void onMeasure(int i, int i2) {
        // Measure the full content height so the list never scrolls by itself
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
        // Writing the measured height back into the layout params makes the parent lay the list
        // out at that full height. A missing layout params object would make this line throw.
        getLayoutParams().height = getMeasuredHeight();
    }

    public void setRoundedCorners(int i) {
        this.cornerHelper.setRoundedCorners(i);
    }
}
