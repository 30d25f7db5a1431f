package com.samsung.android.sm.base;

import static org.junit.Assert.assertEquals;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.samsung.android.lool.AppStartShadow;
import com.samsung.android.sdk.routines.v3.RoutineSdkProvider;
import com.samsung.android.sdk.routines.v3.data.ActionResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmApplicationTest {

    // The app's start asks for its handlers to be registered; once that service has run, the
    // routines host finds the action handler, and a power saving action performed with "on"
    // turns power saving on.
    @Test
    @SuppressWarnings("unchecked")
    public void theStartRegistersTheRoutineHandlers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RoutineSdkProvider.getInstance().setHandler(null, null);
        Intent started = null;
        for (Intent request : AppStartShadow.startRequests) {
            if ("com.samsung.android.sm.external.service.action.REGISTER_SERVICE".equals(request.getAction())) {
                started = request;
            }
        }
        ResolveInfo handler = app.getPackageManager().resolveService(started, 0);
        Robolectric.buildIntentService((Class<? extends IntentService>) Class.forName(handler.serviceInfo.name),
                started).create().handleIntent();

        Settings.Global.putInt(app.getContentResolver(), "low_power", 0);
        List<ActionResult> results = new ArrayList<>();
        RoutineSdkProvider.getInstance().getActionHandler().onPerformAction(app, "dc_power_mode_action",
                ParameterValues.newInstance().put("toggle_value", true), 0L, results::add);

        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "low_power", -1));
        assertEquals(ActionResult.ResultCode.SUCCESS, ((ActionResult.Default) results.get(0)).getResultCode());
    }
}
