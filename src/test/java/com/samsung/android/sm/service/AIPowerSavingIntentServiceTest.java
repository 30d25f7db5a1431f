package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AIPowerSavingIntentServiceTest {

    /** A routine asks for power saving: it goes on, and the routine gets "success" back. */
    @Test
    public void routineRequestTurnsPowerSavingOn() {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent("com.samsung.android.app.routine.intent.ACTION_POWER_SAVING_MODE_REQ")
                .putExtra("action", "psm");

        Robolectric.buildIntentService(AIPowerSavingIntentService.class, request).create().handleIntent();

        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "low_power", -1));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("com.samsung.android.sm.AI_POWER_SAVING_MODE_RESULT", reply.getAction());
        assertEquals("com.samsung.android.app.routine", reply.getPackage());
        assertEquals("success", reply.getStringExtra("ai_psm_result"));
    }
}
