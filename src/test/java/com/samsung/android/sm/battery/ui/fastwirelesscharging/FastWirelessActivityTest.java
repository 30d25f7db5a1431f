package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FastWirelessActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("power.ufast.wireless");
    }

    /** On a phone with fast wireless charging, its screen shows the switch on; a tap on the row turns it off. */
    @Test
    public void aTapOnTheRowTurnsFastWirelessChargingOff() {
        System.setProperty("power.ufast.wireless", "1");
        FastWirelessActivity activity = Robolectric.buildActivity(FastWirelessActivity.class,
                new Intent("com.samsung.android.sm.ACTION_FAST_WIRELESS_CHARGING")).setup().get();
        ShadowLooper.idleMainLooper();

        View row = rowWithText(activity.getWindow().getDecorView(), activity.getString(R.string.fast_wireless_charging));
        assertNotNull("the fast wireless charging row is listed", row);
        row.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, Settings.System.getInt(activity.getContentResolver(), "wireless_fast_charging", 1));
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
