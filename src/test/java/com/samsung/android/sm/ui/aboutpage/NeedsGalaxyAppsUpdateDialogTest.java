package com.samsung.android.sm.ui.aboutpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NeedsGalaxyAppsUpdateDialogTest {

    @Test
    public void noticeIsShownAndOkClosesIt() {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, NeedsGalaxyAppsUpdateDialog.class).setPackage(app.getPackageName());
        assertNotNull(app.getPackageManager().resolveActivity(start, 0));
        NeedsGalaxyAppsUpdateDialog activity =
                Robolectric.buildActivity(NeedsGalaxyAppsUpdateDialog.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.about_dialog_title), shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
