package com.samsung.android.sm.battery.longtermcharge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.samsung.android.sm.battery.charge.FakeTermChargeWorker;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** With the fake term the long-term-charge check posts its first notice after 15 minutes on the charger. */
@RunWith(RobolectricTestRunner.class)
public class FakeTermWorkersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void onTheChargerTwentyMinutes() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(20));
        Settings.Global.putString(app.getContentResolver(), "charger_connected_time",
                String.valueOf(System.currentTimeMillis() - Duration.ofMinutes(20).toMillis()));
    }

    private WorkerParameters params() {
        return new WorkerParameters(UUID.randomUUID(), null, Collections.emptySet(), 0);
    }

    private void assertSoftNoticePosted(ListenableWorker.Result result) {
        assertTrue(result instanceof ListenableWorker.Result.Success);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(null, 2010));
    }

    @Test
    public void ltcFakeWorkerPostsTheSoftNotice() {
        assertSoftNoticePosted(new LtcWorkerFake(app, params()).doWork());
    }

    @Test
    public void fakeTermChargeWorkerPostsTheSoftNotice() {
        assertSoftNoticePosted(new FakeTermChargeWorker(app, params()).doWork());
    }
}
