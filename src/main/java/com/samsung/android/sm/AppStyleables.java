package com.samsung.android.sm;

import com.samsung.android.lool.R;

/**
 * The attribute arrays that the app's custom views read with obtainStyledAttributes.
 */
public final class AppStyleables {
    public static final int[] BatteryGraphViewPager = R.styleable.BatteryGraphViewPager;
    public static final int[] EnhancedProcessingItemView = R.styleable.EnhancedProcessingItemView;
    public static final int[] ProgressTextView = R.styleable.ProgressTextView;

    private AppStyleables() {
    }
}
