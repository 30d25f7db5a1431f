package com.samsung.android.sm.external.bnr.smartswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwBnrReceiverTest {

    @Test
    public void backupRequestStartsTheBackupServiceWithTheRequestForwarded() {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent("com.samsung.android.intent.action.REQUEST_BACKUP_ALRETO");
        request.putExtra("SESSION_KEY", "k1");
        app.sendBroadcast(request);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(SwBnrService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.ACTION_START_SW_BACKUP_SRV", started.getAction());
        Intent forwarded = started.getParcelableExtra("INTENT_SMART_SWITCH");
        assertEquals("k1", forwarded.getStringExtra("SESSION_KEY"));
    }
}
