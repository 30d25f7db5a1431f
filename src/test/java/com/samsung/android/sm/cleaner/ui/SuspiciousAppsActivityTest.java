package com.samsung.android.sm.cleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuspiciousAppsActivityTest {

    @Test
    public void theNotificationActionOpensTheListEmptyWhenNoAppIsSuspicious() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.cleaner.SUSPICIOUS_APPS_ACTIVITY")
                .setPackage(app.getPackageName()).putExtra("type", "deepsleepmalicious");
        ResolveInfo resolved = app.getPackageManager().resolveActivity(start, 0);
        assertNotNull(resolved);
        assertEquals(SuspiciousAppsActivity.class.getName(), resolved.activityInfo.name);

        SuspiciousAppsActivity page = Robolectric.buildActivity(SuspiciousAppsActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.suspicious_activity_title), page.getTitle().toString());
        assertEquals(View.GONE, page.binding.recyclerView.getVisibility());
        assertEquals(app.getString(R.string.suspicious_activity_desc), page.binding.emptyText.getText().toString());
    }
}
