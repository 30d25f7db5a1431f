package com.samsung.android.sm.battery.ui.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatteryIssueFixAnimActivityTest {

    @Test
    public void theFixAnimationListsTheAppsBeingPutToSleep() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryIssueEntity issue = new BatteryIssueEntity();
        issue.setPackageName("com.example.drain");
        issue.setUid(10123);
        ArrayList<BatteryIssueEntity> items = new ArrayList<>();
        items.add(issue);
        // As the battery issue page's fix button builds it (fix mode 0: put apps to sleep).
        Intent intent = new Intent(app, BatteryIssueFixAnimActivity.class)
                .putParcelableArrayListExtra("key_target_packages", items)
                .putExtra("key_fix_mode", 0);
        // The app usage detail page's fix button reaches the same page by its action.
        assertEquals(BatteryIssueFixAnimActivity.class.getName(), app.getPackageManager()
                .resolveActivity(new Intent("com.samsung.android.sm.ACTION_BATTERY_FIX_ANIMATION"), 0).activityInfo.name);

        BatteryIssueFixAnimActivity page = Robolectric.buildActivity(BatteryIssueFixAnimActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(page.isFinishing());
        assertNotNull(page.binding);
        assertEquals(1, page.binding.deleteListContainer.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theFixPutsTheAppInDeepSleepAndEnds() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo drain = new PackageInfo();
        drain.packageName = "com.example.drain";
        drain.applicationInfo = new ApplicationInfo();
        drain.applicationInfo.packageName = "com.example.drain";
        drain.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(drain);
        BatteryIssueEntity issue = new BatteryIssueEntity();
        issue.setPackageName("com.example.drain");
        issue.setUid(10123);
        ArrayList<BatteryIssueEntity> items = new ArrayList<>();
        items.add(issue);
        Intent intent = new Intent("com.samsung.android.sm.ACTION_BATTERY_FIX_ANIMATION")
                .putParcelableArrayListExtra("key_target_packages", items)
                .putExtra("key_fix_mode", 0);

        BatteryIssueFixAnimActivity page = Robolectric.buildActivity(BatteryIssueFixAnimActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertTrue(page.isFinishing());
        List<SemAppRestrictionManager.AppRestrictionInfo> deepSleeping = new SemAppRestrictionManager(app).getRestrictedList(0);
        assertEquals(1, deepSleeping.size());
        assertEquals("com.example.drain", deepSleeping.get(0).getPackageName());
        SemAppRestrictionManager.clearAll();
    }
}
