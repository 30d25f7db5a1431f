// Stand-in for Material's smooth scroller with a fixed scroll speed (short name j0_2): a
// LinearSmoothScroller whose speed per pixel is the given number of milliseconds.
package com.google.android.material.datepicker;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.i0_2;

public class j0_2 extends i0_2 {
    private final int millisPerPixel;

    public j0_2(Context context, int millisPerPixel) {
        super(context);
        this.millisPerPixel = millisPerPixel;
    }

    @Override
    public float d(DisplayMetrics displayMetrics) {
        return millisPerPixel;
    }
}
