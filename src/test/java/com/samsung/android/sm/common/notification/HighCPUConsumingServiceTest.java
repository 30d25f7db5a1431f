package com.samsung.android.sm.common.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;


import com.samsung.android.sm.base.HighCPUConsumingInfo;
import com.samsung.android.sm.opt.cpu.HighCpuProcessUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighCPUConsumingServiceTest {
    @Test
    public void highCpuUsageWithNoReportedProcessRaisesNoNotificationAndFilterKeepsInstalledOthers() {
        Application app = RuntimeEnvironment.getApplication();
        HighCPUConsumingService service = Robolectric.setupService(HighCPUConsumingService.class);
        // The Application's own start-up services are not this job's
        while (shadowOf(app).getNextStartedService() != null) {
        }
        service.handleCpuUsageIntent(new Intent("com.sec.android.action.HIGH_CPU_USAGE"));
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertNotEquals("com.samsung.android.sm.ACTION_SHOW_HIGH_CPU_CONSUMING", started.getAction());
        }

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.busy";
        shadowOf(app.getPackageManager()).installPackage(other);
        ArrayList<HighCPUConsumingInfo> data = new ArrayList<>();
        data.add(new HighCPUConsumingInfo(1, 10001, "com.example.busy:bg", 90.0, "com.example.busy", 0L, 0L, 0));
        data.add(new HighCPUConsumingInfo(2, 10002, "com.example.gone", 80.0, "com.example.gone", 0L, 0L, 0));
        data.add(new HighCPUConsumingInfo(3, 10003, app.getPackageName(), 70.0, app.getPackageName(), 0L, 0L, 0));
        ArrayList kept = HighCpuProcessUtils.filter(app, data);
        assertEquals(1, kept.size());
        assertEquals("com.example.busy", ((HighCPUConsumingInfo) kept.get(0)).getPackageName());
    }
}
