package com.samsung.android.sm.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sm.service.appupdate.StubVersionCheckService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateConfirmDialogActivityTest {

    /** Update asks the version check service to open the store for the app and Device Security. */
    @Test
    public void updateOpensTheStoreForBothApps() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UpdateConfirmDialogActivity.class,
                new Intent().setClass(app, UpdateConfirmDialogActivity.class)).setup();

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        shadowOf(Looper.getMainLooper()).idle();

        Intent link = shadowOf(app).getNextStartedService();
        assertEquals(StubVersionCheckService.class.getName(), link.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.update.ACTION_REQ_LINK_GALAXY_APPS", link.getAction());
        assertEquals(2, link.getStringArrayListExtra("extra_updatable_pkgs").size());
    }
}
