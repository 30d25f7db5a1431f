package com.samsung.android.sm.battery.ui.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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
}
