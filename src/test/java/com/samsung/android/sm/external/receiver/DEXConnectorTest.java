package com.samsung.android.sm.external.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DEXConnectorTest {

    @Test
    public void enteringDesktopModeOnAnExternalDisplayRemovesTheAppsTask() {
        Application app = RuntimeEnvironment.getApplication();
        // The platform creates the declared provider with the process; here its authority is reached.
        app.getContentResolver().acquireContentProviderClient("com.samsung.android.sm.dexconnector").close();
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.topActivity = new ComponentName(app.getPackageName(), "com.samsung.android.sm.score.ui.ScoreBoardActivity");
        shadowOf(task).setTaskInfo(info);
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));

        app.sendBroadcast(new Intent("android.app.action.ENTER_KNOX_DESKTOP_MODE")
                .putExtra("android.app.extra.DISPLAY_TYPE", 102));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(task).isFinishedAndRemoved());
    }
}
