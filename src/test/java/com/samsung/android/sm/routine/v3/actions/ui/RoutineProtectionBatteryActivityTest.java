package com.samsung.android.sm.routine.v3.actions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sm.common.ui.SelectableItemView;
import com.samsung.android.sm.common.view.DcSwitchView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RoutineProtectionBatteryActivityTest {

    // The routines app opens the battery protection level screen with the level it holds (maximum);
    // a touch on the basic option's row picks it alone, and Done hands the routine the protection
    // on and basic (3) back.
    @Test
    public void aTouchOnBasicThenDoneReturnsBasic() {
        Intent fromRoutines = new Intent("com.samsung.android.sm.routine.ACTION_PROTECTION_BATTERY")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        fromRoutines.putExtra("toggle_value", true);
        fromRoutines.putExtra("config_value", "2,85");
        RoutineProtectionBatteryActivity screen =
                Robolectric.buildActivity(RoutineProtectionBatteryActivity.class, fromRoutines).setup().get();
        SelectableItemView basic = screen.findViewById(R.id.basic_protection);
        SelectableItemView maximum = screen.findViewById(R.id.maximum_protection);
        assertEquals(screen.getString(R.string.battery_protection_basic), basic.title.getText().toString());

        Touch.tap(basic.title);
        assertTrue(basic.isChecked());
        assertFalse(maximum.isChecked());

        ArrayList<View> done = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        Touch.tap(done.get(0));

        ShadowActivity result = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        ParameterValues values = ParameterValues.fromIntent(result.getResultIntent());
        assertTrue(values.getBoolean("toggle_value", false));
        assertEquals("3,85", values.getString("config_value", ""));
        assertTrue(screen.isFinishing());
    }

    // On a phone with battery protection on, the routine's basic level shows its adaptive switch row;
    // a touch on the row turns adaptive on, and Done hands the routine basic with adaptive (4) back.
    @Test
    public void aTouchOnTheAdaptiveRowThenDoneReturnsAdaptive() {
        System.setProperty("support.battery.protection", "1");
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "protect_battery", 1);
        Intent fromRoutines = new Intent("com.samsung.android.sm.routine.ACTION_PROTECTION_BATTERY")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        fromRoutines.putExtra("toggle_value", true);
        fromRoutines.putExtra("config_value", "3,85");
        RoutineProtectionBatteryActivity screen =
                Robolectric.buildActivity(RoutineProtectionBatteryActivity.class, fromRoutines).setup().get();
        DcSwitchView adaptive = screen.findViewById(R.id.adaptive_protection_switch);

        Touch.tap(adaptive);
        assertTrue(adaptive.isSwitchChecked());
        ArrayList<View> done = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        Touch.tap(done.get(0));

        assertEquals("4,85", ParameterValues.fromIntent(shadowOf(screen).getResultIntent()).getString("config_value", ""));
    }

    @After
    public void restore() {
        System.clearProperty("support.battery.protection");
    }
}
