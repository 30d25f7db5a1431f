package com.samsung.android.sm.routine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.lool.R;
import com.samsung.android.sdk.routines.v3.data.ActionResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import routine.actions.DcRoutineActionHandler;

@RunWith(RobolectricTestRunner.class)
public class RoutineOptimizeNowServiceTest {

    // A routine's optimize now action starts the optimize service, which optimizes, tells that
    // the phone is already optimized when nothing was freed, and stops.
    @Test
    public void theOptimizeNowActionOptimizesAndTellsTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ActionResult> results = new ArrayList<>();
        new DcRoutineActionHandler().onPerformAction(app, "dc_optimize_now",
                ParameterValues.newInstance(), 0L, results::add);
        assertEquals(ActionResult.ResultCode.SUCCESS, ((ActionResult.Default) results.get(0)).getResultCode());

        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !"com.samsung.android.sm.ACTION_ROUTINE_OPTIMIZE_NOW_SERVICE".equals(start.getAction())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertNotNull(app.getPackageManager().resolveService(start, 0));
        RoutineOptimizeNowService service =
                Robolectric.buildService(RoutineOptimizeNowService.class, start).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(app.getString(R.string.scoreboard_score_guide_optimized), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
