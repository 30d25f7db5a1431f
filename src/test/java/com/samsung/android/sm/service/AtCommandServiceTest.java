package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AtCommandServiceTest {

    /** The AT+CTASK=NR command is answered with the number of running apps. */
    @Test
    public void runningAppsCommandIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        Intent command = new Intent().putExtra("command", "at+ctask=nr");
        Intent forwarded = new Intent("com.samsung.android.sm.service.action.AT_COMMAND_SERVICE")
                .putExtra("com.samsung.android.sm.service.EXTRA_INTENT", command);

        Robolectric.buildIntentService(AtCommandService.class, forwarded).create().handleIntent();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("com.samsung.intent.action.BCS_RESPONSE", reply.getAction());
        assertTrue(reply.getStringExtra("response").matches("\\d+"));
    }
}
