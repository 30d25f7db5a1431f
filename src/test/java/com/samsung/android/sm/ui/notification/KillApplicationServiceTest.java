package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KillApplicationServiceTest {

    private String killAndGetKilledPackage(ArrayList<String> packages, ArrayList<Integer> users) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, KillApplicationService.class)
                .putStringArrayListExtra("PACKAGE_NAME", packages)
                .putIntegerArrayListExtra("USERID", users);
        Robolectric.buildIntentService(KillApplicationService.class, intent).create().handleIntent();
        return shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage();
    }

    @Test
    public void drainingAppsAreKilledInTheBackground() {
        assertEquals("com.example.drainer",
                killAndGetKilledPackage(new ArrayList<>(Arrays.asList("com.example.drainer")), new ArrayList<>(Arrays.asList(0))));
    }

    @Test
    public void unpairedListsKillNothing() {
        assertNull(killAndGetKilledPackage(new ArrayList<>(Arrays.asList("com.example.drainer")), new ArrayList<>(Arrays.asList(0, 10))));
    }
}
