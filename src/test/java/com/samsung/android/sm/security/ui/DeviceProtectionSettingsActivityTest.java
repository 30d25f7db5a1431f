package com.samsung.android.sm.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceProtectionSettingsActivityTest {

    @Test
    public void theSecurityMenuOpensTheDeviceProtectionSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class,
                new Intent("com.samsung.android.sm.ACTION_SECURITY").setPackage(app.getPackageName())).setup().get();

        shadowOf(security).clickMenuItem(R.id.use_device_protection);
        Intent opened = shadowOf(security).getNextStartedActivity();
        assertEquals("com.samsung.android.sm.USE_DEVICE_PROTECTION", opened.getAction());
        assertEquals(DeviceProtectionSettingsActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        DeviceProtectionSettingsActivity page = Robolectric.buildActivity(DeviceProtectionSettingsActivity.class, opened).setup().get();
        assertNotNull(page.binding.switchBar);
        assertFalse(page.binding.switchBar.isChecked());
    }
}
