package com.samsung.android.sm.external.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceModeDeepLinkActivityTest {

    /** Another app opens the link by class with a URI on a phone with repair mode: repair mode is asked to start. */
    @Test
    public void theLinkTurnsRepairModeOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature("com.samsung.feature.support_repair_mode", true);
        Settings.Secure.putInt(app.getContentResolver(), "user_setup_complete", 1);
        Intent link = new Intent().setClassName(app.getPackageName(), MaintenanceModeDeepLinkActivity.class.getName())
                .setData(Uri.parse("test://maintenance"));
        assertTrue(app.getPackageManager().resolveActivity(link, 0).activityInfo.exported);

        MaintenanceModeDeepLinkActivity activity = Robolectric.buildActivity(MaintenanceModeDeepLinkActivity.class, link).setup().get();

        assertEquals("com.samsung.android.intent.action.ENABLE_MAINTENANCE_MODE",
                shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
