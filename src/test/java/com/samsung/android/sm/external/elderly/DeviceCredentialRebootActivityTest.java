package com.samsung.android.sm.external.elderly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceCredentialRebootActivityTest {

    @Test
    public void theRebootLinkAsksForTheCredentialAndRebootsOnceItIsConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("welratia://dc.device_credential_reboot/reboot"));
        ResolveInfo resolved = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull(resolved);
        assertEquals(DeviceCredentialRebootActivity.class.getName(), resolved.activityInfo.name);

        Robolectric.buildActivity(DeviceCredentialRebootActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("QR_reboot"),
                shadowOf(app.getSystemService(PowerManager.class)).getRebootReasons());
    }
}
