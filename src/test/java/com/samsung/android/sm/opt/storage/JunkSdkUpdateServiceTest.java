package com.samsung.android.sm.opt.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.sm.ui.dialog.SdkUpdateDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JunkSdkUpdateServiceTest {

    /** Update in the confirm dialog runs the junk data update; with no network it shows why it failed. */
    @Test
    public void confirmedUpdateWithoutNetworkShowsTheNetworkFailure() {
        Application app = RuntimeEnvironment.getApplication();
        Intent confirm = new Intent("update_confirm_dialog").setPackage(app.getPackageName());
        assertEquals(SdkUpdateDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(confirm, 0).activityInfo.name);
        Robolectric.buildActivity(SdkUpdateDialogActivity.class, confirm.setClass(app, SdkUpdateDialogActivity.class)).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent update = shadowOf(app).getNextStartedService();
        assertEquals("update_with_message", update.getAction());
        Robolectric.buildIntentService(JunkSdkUpdateService.class, update).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(com.samsung.android.lool.R.string.updating), ShadowToast.getTextOfLatestToast());

        Intent fail = shadowOf(app).getNextStartedActivity();
        assertEquals("update_fail_dialog", fail.getAction());
        Robolectric.buildActivity(SdkUpdateDialogActivity.class, fail).setup();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(com.samsung.android.lool.R.string.update_fail_dialog_network), message.getText().toString());
    }
}
