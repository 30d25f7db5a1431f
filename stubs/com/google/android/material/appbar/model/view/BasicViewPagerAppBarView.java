// Stand-in for the view-pager app bar view of the Material SESL variant: a row of page indicator
// dots that follows a ViewPager2.
package com.google.android.material.appbar.model.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public class BasicViewPagerAppBarView extends LinearLayout {
    private final LinearLayout indicators;

    public BasicViewPagerAppBarView(Context context) {
        this(context, null);
    }

    public BasicViewPagerAppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicators = new LinearLayout(context);
        indicators.setGravity(Gravity.CENTER);
        addView(indicators, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addIndicator() {
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        View dot = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xff808080);
        dot.setBackground(shape);
        LayoutParams lp = new LayoutParams(size, size);
        lp.setMargins(size / 2, size / 2, size / 2, size / 2);
        indicators.addView(dot, lp);
        a(this, 0);
    }

    /** Marks the indicator of a page as the current one. */
    public static void a(BasicViewPagerAppBarView view, int position) {
        for (int i = 0; i < view.indicators.getChildCount(); i++) {
            View dot = view.indicators.getChildAt(i);
            dot.setSelected(i == position);
            dot.setAlpha(i == position ? 1f : 0.4f);
        }
    }

    public void removeIndicator(int position) {
        if (position >= 0 && position < indicators.getChildCount()) {
            indicators.removeViewAt(position);
        }
    }

    /** Moves the pager off the page at position (to the next page, or the previous at the end). */
    public void moveNextAndRemove(ViewPager2 viewPager, int position) {
        if (viewPager.getCurrentItem() != position || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getItemCount();
        int target = position + 1 < count ? position + 1 : position - 1;
        if (target >= 0) {
            viewPager.setCurrentItem(target, false);
        }
    }
}
