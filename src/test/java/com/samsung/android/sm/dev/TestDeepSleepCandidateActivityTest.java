package com.samsung.android.sm.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestDeepSleepCandidateActivityTest {

    /** The deep sleep candidate test lists the managed apps; OK on a ticked app sends the deep sleep notice. */
    @Test
    public void okOnATickedAppSendsTheDeepSleepNotice() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.drainer";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.uid = 10151;
        shadowOf(app.getPackageManager()).installPackage(pkg);
        ContentValues row = new ContentValues();
        row.put("package_name", pkg.packageName);
        row.put("uid", 10151);
        app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm/AppPowerManagementData"), row);

        TestDeepSleepCandidateActivity activity = Robolectric.buildActivity(TestDeepSleepCandidateActivity.class,
                new Intent(app, TestDeepSleepCandidateActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.candidateAdapter.getCount());

        View view = activity.candidateAdapter.getView(0, null, null);
        view.findViewById(R.id.list_item).performClick();
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent notice = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.sec.android.mars.APP_SLEEP_NOTIFY".equals(i.getAction())).findFirst().get();
        assertEquals("deepsleep", notice.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }
}
