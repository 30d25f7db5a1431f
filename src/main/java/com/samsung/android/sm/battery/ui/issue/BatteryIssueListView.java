/*
 * A ListView that declines every touch and can set its own height to fit all adapter items plus
 * the dividers between them.
 */
package com.samsung.android.sm.battery.ui.issue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class BatteryIssueListView extends ListView {

    public BatteryIssueListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines every touch, so the list never scrolls or reacts to drags
        // through its own handler.
        return false;
    }

    /**
     * Sets the list height to the summed height of all its items plus the dividers between them.
     */
    public void setListViewHeightBasedOnChildren() {
        int totalHeight = 0;
        // Items are measured no wider than the list's current width, which is 0 if this runs
        // before the list has been laid out.
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        for (int i = 0; i < getAdapter().getCount(); i++) {
            View item = getAdapter().getView(i, null, this);
            item.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        // Max keeps an empty adapter at zero dividers instead of -1; three 100px items with a 2px
        // divider give 300 + 2 * 2 = 304.
        params.height = totalHeight + (getDividerHeight() * Math.max(0, getCount() - 1));
        setLayoutParams(params);
        requestLayout();
    }
}
