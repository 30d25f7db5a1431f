package com.samsung.android.sm.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BatteryAdvancedMenuActivityTest {

    /** The charging settings screen lists the always-on display charging information; a tap on its row turns it on. */
    @Test
    public void aTapOnTheChargingInformationRowTurnsItOn() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "charging_info_always", 0);
        BatteryAdvancedMenuActivity activity = Robolectric.buildActivity(BatteryAdvancedMenuActivity.class,
                new Intent("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU")).setup().get();
        ShadowLooper.idleMainLooper();

        View row = rowWithText(activity.getWindow().getDecorView(), "Aod charging information switch");
        assertNotNull("the charging information row is listed", row);
        row.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), "charging_info_always", -1));
    }

    /** The clickable row that holds a text. */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (row != null && !row.isClickable()) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
