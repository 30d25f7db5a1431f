/*
 * A ViewPager for the battery graph with three extras: a styled attribute that can switch off all
 * touch handling, a page-tap callback that reports the current item, and a height policy chosen by
 * the mode passed to setHeaderView. Touches are fed to a GestureDetector without being consumed,
 * so swiping still works; a confirmed single tap or a click reports getCurrentItem() to the
 * listener.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.sm.AppStyleables;

public class BatteryGraphViewPager extends ViewPager {

    private Context context;
    private View headerView;
    private int measureMode;
    private OnPageClickListener pageClickListener;
    private boolean touchEnabled;

    public BatteryGraphViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.BatteryGraphViewPager);
        // Index 0 of the styleable; it defaults to true when the attribute is absent.
        touchEnabled = typedArray.getBoolean(0, true);
        typedArray.recycle();

        final GestureDetector detector = new GestureDetector(context, new TapGestureListener());
        // Returning false lets the pager's normal touch handling continue after the detector sees
        // the event.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(getCurrentItem());
                }
            }
        });
    }

    /**
     * Stores the header and the mode, then requests layout so onMeasure applies the new policy.
     */
    public void setHeaderView(View headerView, int mode) {
        this.headerView = headerView;
        measureMode = mode;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When touch is disabled, events are neither intercepted nor consumed, so the pages cannot
        // be swiped.
        return touchEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int child_height;
        // Mode 100 sizes the pager to its tallest page when the height is not fixed. A first super
        // pass populates the pages, and each page is then measured without a height limit; for
        // example, pages of 120 and 180 px give an exact height of 180.
        if (measureMode == 100) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    child_height = child.getMeasuredHeight();
                    if (child_height > height) {
                        height = child_height;
                    }
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        } else if (measureMode == 101) {
            if (headerView == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            headerView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int headerHeight = headerView.getMeasuredHeight();
            if (headerHeight > heightSize) {
                heightSize = headerHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    public void setOnItemClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(getCurrentItem());
            }
            return true;
        }
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
