package com.samsung.android.sm.iafd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.sm.iafd.dialog.AppErrorDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IafdServiceTest {

    @Test
    public void theThirdAppErrorRequestReachesTheIafdServiceAndItsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // The request as the test menus send it: the action, limited to this package.
        Intent request = new Intent("com.samsung.android.sm.ACTION_START_THIRD_APP_ERROR_DIALOG")
                .setPackage(app.getPackageName());
        request.putExtra("type", 34);
        assertEquals(IafdService.class.getName(),
                app.getPackageManager().resolveService(request, 0).serviceInfo.name);

        Robolectric.buildService(IafdService.class, request).create().startCommand(0, 1);

        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertNotNull(dialog);
        assertEquals("com.samsung.android.sm.ACTION_START_APP_ERROR_DIALOG", dialog.getAction());
        assertEquals(4, dialog.getIntExtra("dialogType", -1));
        assertEquals(AppErrorDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(dialog, 0).activityInfo.name);
    }
}
