package com.samsung.android.sm.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.lool.R;
import com.samsung.android.lool.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SecurityAnimScanActivityTest {

    /** On a phone with the security engine, where the user has allowed its use. */
    @Test
    public void aSecurityOptimizeRequestOpensTheScanScreen() {
        Application app = RuntimeEnvironment.getApplication();
        StartProgram.giveDeviceData();
        ContentValues usage = new ContentValues();
        usage.put("key", "permission_function_usage");
        usage.put("value", "true");
        app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/preference"), usage);
        Intent start = new Intent("com.samsung.android.sm.ACTION_SECURITY").setPackage(app.getPackageName())
                .putExtra("security optimize", true);

        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult scan = shadowOf(security).getNextStartedActivityForResult();
        assertNotNull(scan);
        assertEquals(SecurityAnimScanActivity.class.getName(),
                app.getPackageManager().resolveActivity(scan.intent, 0).activityInfo.name);
        SecurityAnimScanActivity page = Robolectric.buildActivity(SecurityAnimScanActivity.class, scan.intent).setup().get();
        assertEquals(app.getString(R.string.title_security), page.getTitle().toString());
    }
}
