package com.samsung.android.sm.service.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import com.samsung.android.sm.base.BatteryPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StubVersionCheckServiceTest {

    /**
     * The about page's update check: the service asks the store about the app's packages and
     * tells the page the check is complete.
     */
    @Test
    public void anUpdateCheckTellsTheAboutPageItIsComplete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean complete = new AtomicBoolean();
        BroadcastReceiver aboutPage = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                complete.set(true);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(aboutPage, new IntentFilter("com.samsung.android.sm.update.CHECK_UPDATE_COMPLETE"));

        BatteryPrefs.getInstance(app).setCheckResult("-1"); // an earlier check's error
        Intent check = new Intent(app, StubVersionCheckService.class).setPackage(app.getPackageName())
                .setAction("com.samsung.android.sm.update.REQ_CHECK_UPDATE");
        Robolectric.buildService(StubVersionCheckService.class, check).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 5000;
        while (!complete.get() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        LocalBroadcastManager.getInstance(app).unregisterReceiver(aboutPage);
        assertTrue("the about page hears that the check is complete", complete.get());
        assertEquals("the store offers nothing: the stored result says so", "0", BatteryPrefs.getInstance(app).getCheckResult());
    }

    /** The about page's update button with one updatable package opens that package's page in the store. */
    @Test
    public void theUpdateButtonOpensTheStorePageOfTheUpdatablePackage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(app, StubVersionCheckService.class).setPackage(app.getPackageName())
                .setAction("com.samsung.android.sm.update.ACTION_REQ_LINK_GALAXY_APPS")
                .putStringArrayListExtra("extra_updatable_pkgs", new ArrayList<>(Collections.singletonList(app.getPackageName())));
        StubVersionCheckService service = Robolectric.buildService(StubVersionCheckService.class, link).create().get();
        service.onHandleIntent(link);

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("samsungapps://ProductDetail/" + app.getPackageName() + "/?STUB=true", store.getDataString());
    }
}
