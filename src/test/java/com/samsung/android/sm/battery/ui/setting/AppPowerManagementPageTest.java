package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sdhms.SemAppRestrictionManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppPowerManagementPageTest {

    @Test
    public void eachRowSaysWhatItIsAndTheSwitchRowTurnsItsSwitch() {
        Activity page = Robolectric.buildActivity(AppPowerManagementActivity.class,
                new Intent("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CompoundButton putToSleep = page.findViewById(R.id.put_unused_apps_to_sleep_switch);
        assertEquals("Put unused apps to sleep", putToSleep.getText().toString());
        assertEquals("Policy in China", ((TextView) page.findViewById(R.id.policy_in_china_switch)).getText().toString());
        assertEquals(page.getString(R.string.battery_settings_deep_sleep_noti_check_button),
                ((Button) page.findViewById(R.id.check_apps)).getText().toString());
        // The sleeping apps row holds its name (and its count).
        View sleepingRow = page.findViewById(R.id.sleeping_apps_container);
        assertEquals(page.getString(R.string.battery_settings_sleeping_apps),
                ((TextView) sleepingRow.findViewById(R.id.sleeping_apps_title)).getText().toString());

        boolean wasOn = putToSleep.isChecked();
        page.findViewById(R.id.put_unused_apps_to_sleep_container).performClick();
        assertNotEquals(wasOn, putToSleep.isChecked());
    }

    // The screen's options menu offers adaptive battery, which opens the adaptive battery screen.
    @Test
    public void theAdaptiveBatteryItemOpensAdaptiveBattery() {
        Activity page = Robolectric.buildActivity(AppPowerManagementActivity.class,
                new Intent("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING")).setup().get();
        Menu menu = shadowOf(page).getOptionsMenu();
        assertEquals(1, menu.size());

        page.onOptionsItemSelected(menu.findItem(R.id.item_adaptive_battery));

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AdaptiveBatteryMenuActivity.class.getName(),
                page.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    // Turned (the screen is made anew), the page still lists its settings once.
    @Test
    public void aRecreatedPageListsItsSettingsOnce() {
        ActivityController<AppPowerManagementActivity> controller = Robolectric.buildActivity(AppPowerManagementActivity.class,
                new Intent("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING")).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup contents = controller.get().findViewById(R.id.app_power_management_contents);
        assertEquals(1, contents.getChildCount());
    }

    @After
    public void forgetRestrictions() {
        SemAppRestrictionManager.clearAll();
    }

    // A list opened from the page answers it; on that answer the page reads the power data again, so
    // an app the data now holds in deep sleep no longer counts as new.
    @Test
    public void aListOpenedFromThePageReloadsTheCountsOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.music";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.music";
        info.applicationInfo.uid = 10102;
        shadowOf(app.getPackageManager()).installPackage(info);
        new SemAppRestrictionManager(app).updateRestrictionInfo(new SemAppRestrictionManager.RestrictionInfo(0, 1, "added_from_user_manual"),
                Collections.singletonList(new SemAppRestrictionManager.AppRestrictionInfo("com.example.music", 10102)));
        Activity page = Robolectric.buildActivity(AppPowerManagementActivity.class,
                new Intent("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View newInDeepSleep = page.findViewById(R.id.deep_sleeping_apps_badge);
        assertEquals(View.VISIBLE, newInDeepSleep.getVisibility());

        page.findViewById(R.id.never_sleeping_apps_container).performClick();
        ShadowActivity.IntentForResult list = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(2, list.requestCode);
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.music");
        row.put("uid", 10102);
        row.put("mode", 1);
        row.put("level", 4);
        app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm/AppPowerManagementData"), row);
        shadowOf(page).receiveResult(list.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, newInDeepSleep.getVisibility());
    }
}
