package com.samsung.android.sm.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.samsung.android.lool.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestAnomalyListActivityTest {

    /** The anomaly test lists the managed apps; the type picked for a ticked app goes out as its anomaly report. */
    @Test
    public void theTypePickedForATickedAppIsReportedAsItsAnomaly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("package_name", "com.example.spinning");
        row.put("uid", 10152);
        row.put("mode", 0);
        app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm/AppPowerManagementData"), row);

        TestAnomalyListActivity activity = Robolectric.buildActivity(TestAnomalyListActivity.class,
                new Intent(app, TestAnomalyListActivity.class)).setup().get();
        activity.executor.shutdown();
        activity.executor.awaitTermination(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.anomalyAdapter.getCount());

        View view = activity.anomalyAdapter.getView(0, null, activity.listView);
        view.findViewById(R.id.list_item).performClick();
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TestAnomalyTypeListActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, 27, null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent report = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.sec.android.sdhms.action.NOTIFY_ANOMALY".equals(i.getAction())).findFirst().get();
        assertEquals("com.example.spinning", report.getStringArrayListExtra("package_name").get(0));
        assertEquals(27, (int) report.getIntegerArrayListExtra("anomaly_type").get(0));
        assertTrue(activity.isFinishing());
    }
}
