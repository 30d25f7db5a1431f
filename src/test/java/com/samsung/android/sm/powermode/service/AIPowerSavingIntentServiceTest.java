package com.samsung.android.sm.powermode.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AIPowerSavingIntentServiceTest {

    /** A routine asking for power saving while it is off gets success back, sent to the routine app. */
    @Test
    public void routineRequestIsAnsweredToTheRoutineApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent("com.samsung.android.app.routine.intent.ACTION_POWER_SAVING_MODE_REQ");
        request.putExtra("action", "psm");

        Robolectric.buildIntentService(AIPowerSavingIntentService.class, request).create().handleIntent();

        List<Intent> results = shadowOf(app).getBroadcastIntents().stream()
                .filter(b -> "com.samsung.android.sm.AI_POWER_SAVING_MODE_RESULT".equals(b.getAction()))
                .collect(Collectors.toList());
        assertEquals(1, results.size());
        assertEquals("com.samsung.android.app.routine", results.get(0).getPackage());
        assertEquals("success", results.get(0).getStringExtra("ai_psm_result"));
    }
}
