/*
 * Settings screen for the complex widget; it gives BaseWidgetSettingsActivity its log tag and
 * reports widget type 1.
 */
package com.samsung.android.sm.widgetapp;

import com.samsung.android.util.SemLog;

public class SMComplexWidgetSettingsActivity extends BaseWidgetSettingsActivity {

    @Override
    String getSettingsTag() {
        return "SMComplexWidgetSettingsActivity";
    }

    @Override
    public int getWidgetType() {
        SemLog.d("SMComplexWidgetSettingsActivity", "getWidgetType to complex widget");
        return 1;
    }
}
