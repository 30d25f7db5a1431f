package com.samsung.android.sm.smartmanageredge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.cocktailbar.SemCocktailBarManager;
import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;
import com.samsung.android.sm.smartmanageredge.service.SMEdgeScoreManagerService;
import com.samsung.android.sm.smartmanageredge.service.SMEdgeService;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SMEdgeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SemCocktailBarManager.getInstance(app).setCocktailEnabled(EdgeUtils.getProviderComponent(app), false);
        FeatureStore.clear();
    }

    /**
     * The panel's fix-now broadcast starts the clean-up in the score service, which reports the
     * fix to the panel's service and stops once the clean-up is done.
     */
    @Test
    public void fixNowCleansAndReportsTheFixToThePanel() throws Exception {
        app.sendBroadcast(new Intent("com.samsung.android.sm.edge.ACTION_FIX_NOW_EDGE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent clean = shadowOf(app).getNextStartedService();
        assertEquals(SMEdgeScoreManagerService.class.getName(), clean.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.edge.service.ACTION_CLEAN_EDGE", clean.getAction());

        ServiceController<SMEdgeScoreManagerService> score =
                Robolectric.buildService(SMEdgeScoreManagerService.class, clean).create().startCommand(0, 1);
        Intent report = awaitStartedService(SMEdgeService.class);
        assertEquals("com.samsung.android.sm.edge.ACTION_FIX_NOW_COMPLETE_EDGE", report.getAction());
        assertTrue(report.hasExtra("KEY_AUTO_FIX_SCORE"));
        long deadline = System.currentTimeMillis() + 5000;
        while (!shadowOf(score.get()).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue("the score service stops once the clean-up is done", shadowOf(score.get()).isStoppedBySelf());
    }

    /**
     * On an edge device with the panel shown, a scan shows the progress on the panel, has the
     * score service scan, and stores the score it reports (no issue found: 100) as the panel shows
     * its ring again.
     */
    @Test
    public void aScanShowsProgressAndStoresTheScoreTheScoreServiceReports() throws Exception {
        FeatureStore.set("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE", "panel");
        SemCocktailBarManager bar = SemCocktailBarManager.getInstance(app);
        bar.setCocktailEnabled(EdgeUtils.getProviderComponent(app), true);

        EdgeUtils.startEdgeService(app, "START_SCAN", false);
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<SMEdgeService> edge =
                Robolectric.buildService(SMEdgeService.class, start).create().startCommand(0, 1);
        assertEquals(View.VISIBLE, panelView(bar, R.id.edge_progress_bar).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1010));
        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(SMEdgeScoreManagerService.class.getName(), scan.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.edge.service.ACTION_SCAN_SCORE_EDGE", scan.getAction());

        Robolectric.buildService(SMEdgeScoreManagerService.class, scan).create().startCommand(0, 1);
        Intent result = awaitStartedService(SMEdgeService.class);
        assertEquals("com.samsung.android.sm.edge.ACTION_SCAN_COMPLETE_EDGE", result.getAction());

        edge.withIntent(result).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(100, prefs.getInt("KEY_SCORE_PRE", -1));
        assertEquals(0, prefs.getInt("KEY_MALWARE_PRE", -1));
        assertEquals(View.GONE, panelView(bar, R.id.edge_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, panelView(bar, R.id.edge_circle_ring).getVisibility());
    }

    /** On a phone without an edge panel, the fix report the score service sends stops the panel's service cleanly. */
    @Test
    public void withoutAnEdgeTheReportStopsThePanelServiceCleanly() {
        Intent report = new Intent(app, SMEdgeService.class).setAction("com.samsung.android.sm.edge.ACTION_FIX_NOW_COMPLETE_EDGE");
        ServiceController<SMEdgeService> edge =
                Robolectric.buildService(SMEdgeService.class, report).create().startCommand(0, 1);
        assertTrue(shadowOf(edge.get()).isStoppedBySelf());

        edge.destroy();
    }

    private View panelView(SemCocktailBarManager bar, int id) {
        assertNotNull("the panel is drawn", bar.getCocktailViews(1));
        View panel = bar.getCocktailViews(1).apply(app, new FrameLayout(app));
        return panel.findViewById(id);
    }

    /** Runs the main thread until a service of the type is started (the score service works on its own thread). */
    private Intent awaitStartedService(Class<?> type) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && started.getComponent() != null
                    && type.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }
}
