package app.battery.usage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.PkgUid;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUsageDetailPageTest {

    @Test
    public void showsTheAppsUsageTimes() {
        AppUsageEntity usage = new AppUsageEntity(0);
        usage.setPkgUid(new PkgUid("com.example.player"));
        usage.setForegroundTime(3_600_000L);
        usage.setBackgroundTime(600_000L);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppUsageDetailActivity.class)
                .putExtra("LIST_TYPE", 100)
                .putExtra("USAGE_ENTITY", usage)
                .putExtra("DATE_INFO", Calendar.getInstance());

        Activity page = Robolectric.buildActivity(AppUsageDetailActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1 h 10 min", ((TextView) page.findViewById(R.id.total_usage_time_text)).getText().toString());
        assertEquals("1 h", ((TextView) page.findViewById(R.id.screen_on_time_text)).getText().toString());
        assertEquals("10 min", ((TextView) page.findViewById(R.id.background_time_text)).getText().toString());
        assertEquals("Today", ((TextView) page.findViewById(R.id.time_text)).getText().toString());
    }

    /** The info icons show their info; a touch on the deep sleep row, past its first-time notice, puts the app in deep sleep and keeps it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void touchingTheInfoIconsAndTheDeepSleepRow() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.player";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = 10301;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        AppUsageEntity usage = new AppUsageEntity(0);
        usage.setPkgUid(new PkgUid("com.example.player"));
        usage.setCount(10301);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppUsageDetailActivity.class)
                .putExtra("USAGE_ENTITY", usage).putExtra("DATE_INFO", Calendar.getInstance());
        Activity page = Robolectric.buildActivity(AppUsageDetailActivity.class, start).setup().get();

        Touch.tap(page.findViewById(R.id.system_resources_usage_info_icon));
        assertEquals(page.getString(R.string.app_usage_detail_system_resource_usage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Touch.tap(page.findViewById(R.id.wireless_communication_info_icon));
        assertEquals(page.getString(R.string.app_usage_detail_wireless_communication), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Scrolled to the end, where the floating bar steps aside, the last row is in reach.
        page.findViewById(R.id.dc_app_compat_scroll_view).scrollBy(0, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Touch.tap(page.findViewById(R.id.deep_sleep_switch_container));
        Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(((CompoundButton) page.findViewById(R.id.deep_sleep_switch)).isChecked());
        assertTrue(new RestrictionManager(page).isBackgroundRestricted(10301, "com.example.player"));
        Touch.tap(page.findViewById(R.id.deep_sleep_switch_container));
        assertFalse(new RestrictionManager(page).isBackgroundRestricted(10301, "com.example.player"));
    }
}
