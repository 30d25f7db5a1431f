package com.samsung.android.sm.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.base.AppController;
import com.samsung.android.sm.opt.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EndDialogActivityTest {

    /** Force stop stops the listed app, forgets what was kept for it and closes the dialog. */
    @Test
    public void forceStopClearsTheListedApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppController.markNotified(app, new AppData("com.example.stuck", 0));
        Intent start = new Intent().setClass(app, EndDialogActivity.class)
                .putExtra("problematic_packages", new String[]{"com.example.stuck"});
        EndDialogActivity activity = Robolectric.buildActivity(EndDialogActivity.class, start).setup().get();

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppController.getNotifiedPkgUids(app, 1).isEmpty());
        assertTrue(activity.isFinishing());
    }
}
