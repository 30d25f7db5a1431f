/*
 * Button that limits its measured width to a resource-defined fraction of the display width,
 * unless the parent fixes the width exactly, and fades when disabled.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.lool.R;

public class ContainedButtonView extends UpToLargeButton {
    public ContainedButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        float dimensionRatioWidth = getResources().getFraction(R.fraction.contained_button_max_width_ratio, 1, 1);
        int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * dimensionRatioWidth);
        // With a ratio of 0.5 on a 1080-pixel display, an unspecified or at-most width becomes at
        // most 540 pixels, while an exact width passes through unchanged.
        if (MeasureSpec.getMode(i) != MeasureSpec.EXACTLY) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), i2);
        } else {
            super.onMeasure(i, i2);
        }
    }

    @Override
    public void setEnabled(boolean z) {
        setAlpha(z ? 1.0f : 0.4f);
        super.setEnabled(z);
    }
}
