package com.samsung.android.sm.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.StartProgram;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
        // Its options menu offers the one item it handles, device protection.
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals(1, menu.size());
        assertNotNull(menu.findItem(R.id.use_device_protection));
    }

    /**
     * On a phone with the security engine, turning protection on (and confirming) offers the scan;
     * the scan goes through the installed apps, finds no threat, and the screen shows when it ran.
     */
    @Test
    public void protectionTurnsOnAndTheScanRuns() {
        StartProgram.giveDeviceData();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SecurityActivity> security = Robolectric.buildActivity(SecurityActivity.class,
                new Intent("com.samsung.android.sm.ACTION_SECURITY").setPackage(app.getPackageName())).setup();
        SecurityActivity activity = security.get();
        PanelShieldFragment panel = activity.panelShieldFragment;

        panel.checkBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.security_check_device_security_phone), panel.checkBtn.getText().toString());

        panel.checkBtn.performClick();
        SecurityAnimScanActivity scan = Robolectric.buildActivity(SecurityAnimScanActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(app.getString(R.string.security_result_no_threat),
                ((TextView) scan.findViewById(R.id.tv_security_main_title_text)).getText().toString());
        security.pause().resume();
        assertFalse(panel.lastScanDate.getText().toString().contains(app.getString(R.string.security_never_scanned)));
    }
}
