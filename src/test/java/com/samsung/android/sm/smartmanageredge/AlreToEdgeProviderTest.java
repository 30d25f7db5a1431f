package com.samsung.android.sm.smartmanageredge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.cocktailbar.SemCocktailBarManager;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.smartmanageredge.service.SMEdgeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlreToEdgeProviderTest {

    @After
    public void restore() {
        Application app = RuntimeEnvironment.getApplication();
        SemCocktailBarManager.getInstance(app).setCocktailEnabled(EdgeUtils.getProviderComponent(app), false);
    }

    /** A score change reaches the enabled edge panel's provider, which has the edge service update the panel. */
    @Test
    public void aScoreChangeUpdatesTheEnabledEdgePanel() {
        Application app = RuntimeEnvironment.getApplication();
        SemCocktailBarManager.getInstance(app).setCocktailEnabled(EdgeUtils.getProviderComponent(app), true);

        CommonUtils.notifyScoreChanged(app);
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(SMEdgeService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.edge.UPDATE_EDGE", started.getAction());
        assertFalse(started.getBooleanExtra("force_update", true));
    }
}
