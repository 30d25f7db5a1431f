package com.samsung.android.sm.battery.ui.protection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TurnOnCustomizationDialogActivityTest {

    /** Turn on opens the customization service's main page and closes the screen. */
    @Test
    public void turnOnOpensTheCustomizationService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.samsung.android.rubin.app", "com.samsung.android.rubin.app.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(service);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(service, launcher);

        Intent intent = new Intent(app, TurnOnCustomizationDialogActivity.class);
        assertEquals(TurnOnCustomizationDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        TurnOnCustomizationDialogActivity activity = Robolectric.buildActivity(TurnOnCustomizationDialogActivity.class, intent).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(service, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }
}
