package com.samsung.android.sm.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    @Test
    public void theSecurityActionOpensTheSecurityScreenWithItsScanButton() {
        Intent start = new Intent("com.samsung.android.sm.ACTION_SECURITY")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(start, 0);
        assertNotNull(resolved);
        assertEquals(SecurityActivity.class.getName(), resolved.activityInfo.name);

        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class, start).setup().get();

        assertNotNull(activity.findViewById(com.samsung.android.lool.R.id.bt_check_security));
    }
}
