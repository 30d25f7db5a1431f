package com.samsung.android.sm.battery.ui.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;

import java.time.Duration;

import base.common.shared.core.powermode.settings.ModeSettingsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryModeCircleActivityTest {

    /** Power saving chosen with four of its items: they are listed one by one and the mode is on. */
    @Test
    public void listsTheChosenModesItemsAndTurnsItOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Always on display off, CPU limited to 70%, 30 s screen timeout, dark mode, and limit apps
        // (not listed); brightness, motion smoothness and 5G left as they are.
        Intent start = new Intent().setClassName(app, BatteryModeCircleActivity.class.getName())
                .putExtra("mode", 1)
                .putExtra("item", new int[]{0, 70, -1, -1, 30, 1, 1, -1});
        assertEquals(BatteryModeCircleActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(BatteryModeCircleActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(app.getString(R.string.power_saving_mode_standard), 
                ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = page.findViewById(R.id.item_list_view);
        assertEquals(4, list.getChildCount());
        assertEquals(app.getString(R.string.battery_mode_dialog_aod_title), text(list, 0));
        assertEquals(app.getString(R.string.battery_mode_dialog_limit_cpu_title), text(list, 1));
        assertEquals("Screen timeout: 30 seconds", text(list, 2));
        assertEquals(app.getString(R.string.battery_mode_dark_mode), text(list, 3));
        assertEquals("100%", ((TextView) page.findViewById(R.id.percentage_text)).getText().toString());
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "low_power", 0));
        assertEquals(1, ModeSettingsUtil.getCurrentMode(app));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                ModeSettingsUtil.ACTION_MODE_CHANGED.equals(i.getAction()) && i.getIntExtra("mode", -1) == 1));
    }

    private static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(android.R.id.text1)).getText().toString();
    }
}
