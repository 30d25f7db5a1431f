// Stand-in for Material CollapsingToolbarLayout: a frame around the toolbar that shows a large
// title while the app bar is expanded.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {
    /** Last window insets applied (null when not fitting system windows). */
    public Object T;
    private final TextView titleView;
    private boolean titleEnabled = true;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitleEnabled(boolean enabled) {
        titleEnabled = enabled;
        titleView.setVisibility(enabled ? VISIBLE : GONE);
    }

    public boolean isTitleEnabled() {
        return titleEnabled;
    }

    /** Collapsed to the toolbar's row, the bar shows the toolbar's title alone: the large title is not drawn over it. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        for (int i = 0; child == titleView && i < getChildCount(); i++) {
            View other = getChildAt(i);
            if (other != titleView && other.getVisibility() == VISIBLE && titleView.getTop() < other.getBottom()) {
                return false;
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }
}
