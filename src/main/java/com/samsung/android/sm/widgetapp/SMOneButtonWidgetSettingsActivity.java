/*
 * Settings screen for the one-button widget; it reports widget type 2 and uses
 * "WidgetSettingActivity" as its tag.
 */
package com.samsung.android.sm.widgetapp;

import com.samsung.android.util.SemLog;

public class SMOneButtonWidgetSettingsActivity extends BaseWidgetSettingsActivity {

    @Override
    String getSettingsTag() {
        return "WidgetSettingActivity";
    }

    @Override
    public int getWidgetType() {
        SemLog.d("WidgetSettingActivity", "getWidgetType to one button");
        return 2;
    }
}
