package com.samsung.android.sm.external.periodicwork;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyWorkerTest {

    @Test
    public void theDailyRunAsksTheAppIssuePolicyServiceForAnUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        DailyWorker worker = new DailyWorker(app, new WorkerParameters(UUID.randomUUID(), null, Collections.emptySet(), 0));

        ListenableWorker.Result result = worker.doWork();

        assertTrue(result instanceof ListenableWorker.Result.Success);
        List<String> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent.getAction());
        }
        assertTrue(started.toString(), started.contains("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE"));
    }
}
