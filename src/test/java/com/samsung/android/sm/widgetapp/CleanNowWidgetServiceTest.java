package com.samsung.android.sm.widgetapp;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanNowWidgetServiceTest {

    // A widget's clean-now button starts the service: it cleans up, tells both classic widgets the
    // totals so they redraw, shows the result and stops.
    @Test
    public void cleanNowTellsTheWidgetsAndShowsTheResult() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<CleanNowWidgetService> controller =
                Robolectric.buildService(CleanNowWidgetService.class, new Intent()).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        CleanNowWidgetService service = controller.get();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("com.sec.android.intent.action.OPT_FINISH_FOR_WIDGET", sent.get(0).getAction());
        assertEquals(SMWidgetComplex.class.getName(), sent.get(0).getComponent().getClassName());
        assertEquals(SMWidgetOneButton.class.getName(), sent.get(1).getComponent().getClassName());
        assertEquals(service.ramCleared, sent.get(1).getLongExtra("ram_cleared_widget", -1));
        assertEquals(service.appsClosed, sent.get(1).getIntExtra("app_closed_widget", -1));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // A second widget's clean-now tap arrives while the first clean is still queued: the service
    // cleans once, so each widget hears the end once.
    @Test
    public void secondTapWhileCleaningCleansOnce() {
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<CleanNowWidgetService> controller =
                Robolectric.buildService(CleanNowWidgetService.class, new Intent()).create().startCommand(0, 1);
        controller.startCommand(0, 2);
        for (Runnable task : new ArrayList<>(queued)) {
            task.run();
        }
        ShadowLooper.idleMainLooper();

        assertEquals(1, queued.size());
        int finished = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.sec.android.intent.action.OPT_FINISH_FOR_WIDGET".equals(sent.getAction())) {
                finished++;
            }
        }
        assertEquals(2, finished);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
