package com.samsung.android.sm.battery.ui.setting;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Reads the sleep period slider out as the period its description names ("3 days"), not as a
 * bare step number.
 */
public class PeriodAccessibilityDelegate extends View.AccessibilityDelegate {

    public PeriodAccessibilityDelegate(AppPowerMgtActivity activity) {
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setStateDescription(host.getContentDescription());
    }
}
