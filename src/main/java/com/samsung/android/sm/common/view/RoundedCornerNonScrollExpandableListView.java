/*
 * An expandable list that measures itself against a very large AT_MOST height, so it takes the
 * height of all its rows and leaves scrolling to an enclosing container. It also draws rounded
 * corners over its children through a helper built from the layout attributes. The constructor
 * creates that helper, each draw uses it, and getSeslInstance hands it to callers of the
 * RoundedCornerDelegate interface.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SemExpandableListView;

import app.ui.widget.RoundedCornerCompat;
import app.ui.widget.RoundedCornerDelegate;

public class RoundedCornerNonScrollExpandableListView extends SemExpandableListView implements RoundedCornerDelegate {
    private RoundedCornerCompat roundedCornerHelper;

    public RoundedCornerNonScrollExpandableListView(Context context, AttributeSet attr, int attrRes) {
        super(context, attr, attrRes);
        roundedCornerHelper = RoundedCornerDelegate.createRoundedCorner(getContext(), attr);
    }

    public RoundedCornerNonScrollExpandableListView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after super.dispatchDraw so the corners are painted over the rows rather than
        // hidden beneath them.
        roundedCornerHelper.drawRoundedCorner(canvas);
    }

    @Override
    public RoundedCornerCompat getSeslInstance() {
        return this.roundedCornerHelper;
    }

    // Measures the full content height so the list never scrolls by itself
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
        // Writing the measured height back into the layout params pins the view at its full
        // content height; getLayoutParams() must be non-null here.
        getLayoutParams().height = getMeasuredHeight();
    }
}
