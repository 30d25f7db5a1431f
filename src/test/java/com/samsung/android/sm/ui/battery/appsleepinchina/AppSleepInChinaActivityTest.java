package com.samsung.android.sm.ui.battery.appsleepinchina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.samsung.android.sm.base.ExcludeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppSleepInChinaActivityTest {

    /** Cancel on the local policy dialog marks the policy as turned down by the user and closes the screen. */
    @Test
    public void cancelTurnsTheLocalPolicyDown() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_APP_SLEEP_IN_CHINA").putExtra("extra_key_is_local_sepcific_dialog", true);
        assertEquals(AppSleepInChinaActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        AppSleepInChinaActivity activity = Robolectric.buildActivity(AppSleepInChinaActivity.class, intent).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("0", ExcludeList.getSetting(app.getContentResolver(), "appsleep_in_other_country", "-1"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("-2", ExcludeList.getSetting(app.getContentResolver(), "appsleep_in_other_country", "-1"));
        assertTrue(activity.isFinishing());
    }

    /** Back on the "off" notice leaves the notice up (its OK closes the screen), not an empty screen that ignores back. */
    @Test
    public void backOnTheOffNoticeLeavesNoEmptyScreen() {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_APP_SLEEP_IN_CHINA");
        AppSleepInChinaActivity activity = Robolectric.buildActivity(AppSleepInChinaActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing() || activity.isFinishing());
    }
}
