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
public class TestFrequentAlertListActivityTest {

    /** The frequent alert test lists the managed apps; OK on a ticked app sends it to the sleep notice as malicious. */
    @Test
    public void okSendsTheTickedAppAsAFrequentAlertApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.chatty";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.uid = 10150;
        shadowOf(app.getPackageManager()).installPackage(pkg);
        ContentValues row = new ContentValues();
        row.put("package_name", pkg.packageName);
        row.put("uid", 10150);
        app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm/AppPowerManagementData"), row);

        TestFrequentAlertListActivity activity = Robolectric.buildActivity(TestFrequentAlertListActivity.class,
                new Intent(app, TestFrequentAlertListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getCount());

        View view = activity.adapter.getView(0, null, null);
        view.findViewById(R.id.list_item).performClick();
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent notice = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.sec.android.mars.APP_SLEEP_NOTIFY".equals(i.getAction())).findFirst().get();
        assertEquals("deepsleepmalicious", notice.getStringExtra("type"));
        assertEquals(pkg.packageName, notice.getStringArrayListExtra("specificpackagelist").get(0));
        assertTrue(activity.isFinishing());
    }
}
