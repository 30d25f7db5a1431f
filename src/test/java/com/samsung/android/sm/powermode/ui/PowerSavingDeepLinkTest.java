package com.samsung.android.sm.powermode.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import app.welnetix.DeepLinkHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerSavingDeepLinkTest {

    /** The voice assistant's "turn on power saving" opens the power saving screen, which turns it on. */
    @Test
    public void theAssistantTurnsPowerSavingOn() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "low_power", 0);
        HashMap<String, List<String>> link = new HashMap<>();
        link.put("psmType", Collections.singletonList("standard"));
        DeepLinkHelper.handleTurnOnPowerSavingMode(app, link, null);

        Intent request = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(request, 0);
        assertEquals(PowerModeSettingsActivity.class.getName(), target.activityInfo.targetActivity);
        // The system starts it under the name it resolved to.
        request.setComponent(new ComponentName(app, target.activityInfo.name));
        Activity page = Robolectric.buildActivity(PowerModeSettingsActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "low_power", 0));
    }
}
