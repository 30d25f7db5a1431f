package com.samsung.android.sm.battery.ui.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import base.common.shared.core.powermode.settings.ModeSettingsUtil;

@RunWith(RobolectricTestRunner.class)
public class ModeSelectFromTileTest {

    /** The tile's request for power saving (mode 1), confirmed with OK, turns power saving on and closes. */
    @Test
    public void okSwitchesToTheRequestedMode() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ModeSelectFromTile.class).putExtra("mode", 1);
        assertEquals(ModeSelectFromTile.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ModeSelectFromTile activity = Robolectric.buildActivity(ModeSelectFromTile.class, intent).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ModeSettingsUtil.getCurrentMode(app));
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "low_power", 0));
        assertTrue(activity.isFinishing());
    }

    /** A request without a mode shows nothing and closes. */
    @Test
    public void noModeCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ModeSelectFromTile activity = Robolectric.buildActivity(ModeSelectFromTile.class, new Intent(app, ModeSelectFromTile.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
