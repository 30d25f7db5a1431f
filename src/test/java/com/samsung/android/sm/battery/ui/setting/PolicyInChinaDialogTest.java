package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.battery.BatteryDBUtils;

import com.samsung.android.lool.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PolicyInChinaDialogTest {

    /**
     * The policy service's prompt for the local policy: "apply" turns app power saving to the
     * local policy, and after the work the dialog says it is done and closes.
     */
    @Test
    public void applyingTheLocalPolicySwitchesAppPowerSavingToIt() throws Exception {
        Intent prompt = new Intent("com.samsung.android.sm.ACTION_LAUNCH_POLICY_IN_CHINA_DIALOG")
                .putExtra("extra_key_is_local_sepcific_dialog", true);
        PolicyInChinaDialog activity = Robolectric.buildActivity(PolicyInChinaDialog.class, prompt).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.policy_in_china_on_dialog_title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("3", BatteryDBUtils.getValue(activity.getContentResolver(), "spcm_switch", null));
        assertEquals("1", BatteryDBUtils.getValue(activity.getContentResolver(), "appsleep_in_other_country", null));

        long deadline = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.policy_in_china_on_dialog_complete), ShadowToast.getTextOfLatestToast());
    }
}
