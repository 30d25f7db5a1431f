package com.samsung.android.sm.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.Switch;

import com.samsung.android.lool.R;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.optimization.AppOptimizer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.elrifen.SmDatabaseHelper;
import app.provider.contract.MarsSettingsColumns;

/** The older app sleep and battery settings screens, each started as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class AppSleepSettingScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void autoRunRow(String packageName, int target, int frozen) {
        ContentValues row = new ContentValues();
        row.put("package_name", packageName);
        row.put("isAppOptTarget", target);
        row.put("isSMFreezed", frozen);
        SmDatabaseHelper.getInstance(app).getWritableDatabase().insert("AutoRun", null, row);
    }

    @Test
    public void protectBatterySwitchTurnsProtectionOn() {
        ProtectBatterySettingActivity activity = start(ProtectBatterySettingActivity.class, new Intent(app, ProtectBatterySettingActivity.class));
        ((Switch) activity.getProtectBatterySettingFragment().getView()).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "protect_battery", 0));
    }

    @Test
    public void appSleepMonitorSwitchTurnsTheOptimizerOff() {
        AppSleepSettingActivity activity = start(AppSleepSettingActivity.class, new Intent(app, AppSleepSettingActivity.class));
        Switch monitor = (Switch) activity.getSettingFragment().getView();
        assertTrue(monitor.isChecked());
        monitor.performClick();
        assertTrue(new AppOptimizer(app, false).isMasterSwitchOff());
    }

    @Test
    public void advancedSettingsSwitchTurnsFastChargingOn() {
        BatteryAdvancedSettingsActivity activity = start(BatteryAdvancedSettingsActivity.class, new Intent(app, BatteryAdvancedSettingsActivity.class));
        ((Switch) activity.getAdvancedSettingsFragment().getView()).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "adaptive_fast_charging", 0));
    }

    @Test
    public void sleepPeriodRowStoresThePeriod() {
        AppSleepAMSettingActivity activity = start(AppSleepAMSettingActivity.class, new Intent(app, AppSleepAMSettingActivity.class));
        ListView periods = (ListView) activity.getAmSettingFragment().getView();
        assertEquals("3 days", periods.getAdapter().getItem(2));
        periods.performItemClick(null, 2, 2);
        try (Cursor cursor = app.getContentResolver().query(MarsSettingsColumns.CONTENT_URI, new String[]{"value"},
                "key=?", new String[]{"unused_app_period_days"}, null)) {
            cursor.moveToFirst();
            assertEquals("3", cursor.getString(0));
        }
    }

    @Test
    public void alwaysSleepingListShowsTheSleepingApps() {
        autoRunRow("com.example.sleeper", 1, 1);
        autoRunRow("com.example.awake", 1, 0);
        AppSleepListActivity activity = start(AppSleepListActivity.class, new Intent("com.samsung.android.sm.ACTION_APP_ALWAYS_SLEEPING"));
        ListView list = (ListView) activity.getListFragment().getView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("com.example.sleeper", list.getAdapter().getItem(0));
    }

    /** The menu's Add lists the apps not sleeping always and Done adds the ticked one; Delete and Done remove it. */
    @Test
    public void alwaysSleepingListAddsAndRemovesApps() {
        autoRunRow("com.example.sleeper", 1, 1);
        autoRunRow("com.example.awake", 1, 0);
        AppSleepListActivity activity = start(AppSleepListActivity.class, new Intent("com.samsung.android.sm.ACTION_APP_ALWAYS_SLEEPING"));
        ListView list = (ListView) activity.getListFragment().getView();

        shadowOf(activity).clickMenuItem(R.id.menu_add);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("com.example.awake", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        activity.getWindow().getDecorView().findViewById(R.id.menu_done).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, frozen("com.example.awake"));

        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        assertEquals(null, activity.getWindow().getDecorView().findViewById(R.id.menu_done));
        list.performItemClick(null, 0, 0);
        activity.getWindow().getDecorView().findViewById(R.id.menu_done).performClick();
        assertEquals(0, frozen("com.example.sleeper"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("com.example.awake", list.getAdapter().getItem(0));
    }

    private int frozen(String packageName) {
        try (Cursor cursor = SmDatabaseHelper.getInstance(app).getReadableDatabase().query("AutoRun", new String[]{"isSMFreezed"},
                "package_name=?", new String[]{packageName}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void alwaysSleepingPickerReturnsTheCheckedApps() {
        autoRunRow("com.example.awake", 1, 0);
        AppSleepPickerActivity activity = start(AppSleepPickerActivity.class, new Intent("com.samsung.android.sm.ACTION_APP_ALWAYS_SLEEPING_PICKER"));
        ListView list = (ListView) activity.getFragmentManager().findFragmentByTag(AppSleepPickerFragment.class.toString()).getView();
        list.setItemChecked(0, true);
        activity.onOptionsItemSelected(new RoboMenuItem(2001));

        Intent result = shadowOf(activity).getResultIntent();
        result.setExtrasClassLoader(AppData.class.getClassLoader());
        ArrayList<AppData> picked = result.getParcelableArrayListExtra("stop_packages");
        assertEquals(1, picked.size());
        assertEquals("com.example.awake", picked.get(0).getPackageName());
        assertTrue(activity.isFinishing());
    }

    /** The provider's database outlives a test, so the rows a test wrote go with it. */
    @After
    public void tearDown() {
        SmDatabaseHelper.getInstance(app).getWritableDatabase().delete("AutoRun", null, null);
    }
}
