package com.samsung.android.sm.anomaly.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryLeakDetectionServiceTest {

    private List<Intent> report(ArrayList<String> packages, ArrayList<Integer> uids) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_START_MEMORY_LEAK_DETECTION_SERVICE")
                .setPackage(app.getPackageName())
                .putStringArrayListExtra("package_name", packages)
                .putIntegerArrayListExtra("uid", uids);
        Robolectric.buildIntentService(MemoryLeakDetectionService.class, intent).create().handleIntent();
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void reportedAppsAreForwardedAsAnUpdateRequest() {
        List<Intent> sent = report(new ArrayList<>(Arrays.asList("com.example.leaky", "com.example.other")),
                new ArrayList<>(Arrays.asList(10123, 10456)));
        assertEquals(1, sent.size());
        Intent request = sent.get(0);
        assertEquals("com.sec.android.intent.action.HQM_UPDATE_REQ", request.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), request.getPackage());
        assertEquals(Arrays.asList("com.example.leaky", "com.example.other"), request.getStringArrayListExtra("package_name"));
        assertEquals(Arrays.asList(10123, 10456), request.getIntegerArrayListExtra("uid"));
    }

    @Test
    public void listsOfDifferentLengthsAreIgnored() {
        assertTrue(report(new ArrayList<>(Arrays.asList("com.example.leaky")), new ArrayList<>()).isEmpty());
    }
}
