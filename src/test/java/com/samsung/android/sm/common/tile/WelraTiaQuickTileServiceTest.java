package com.samsung.android.sm.common.tile;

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

@RunWith(RobolectricTestRunner.class)
public class WelraTiaQuickTileServiceTest {

    // A tap on the app's tile opens the dashboard, marked as opened from the quick panel.
    @Test
    public void aTapOpensTheDashboard() {
        Application app = RuntimeEnvironment.getApplication();
        WelraTiaQuickTileService tile = Robolectric.setupService(WelraTiaQuickTileService.class);

        tile.onClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.sm.ACTION_DASHBOARD", opened.getAction());
        assertTrue(opened.getBooleanExtra("from_quick_panel", false));
    }
}
