/*
 * Hosts a single dialog fragment built from three string resource ids (title, body, positive
 * button) passed as arguments and shown under a fixed fragment tag. When the activity is
 * recreated, the fragment manager already holds that fragment under the tag. The activity then
 * only re-points the fragment's two activity fields at the new instance and returns. This keeps a
 * second copy from being shown.
 */
package com.samsung.android.sm.advanced.aboutpage.ui;

import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.GalaxyAppsUpdateDialog;

import app.base.BaseDialogActivity;

/**
 * This activity displays the dialog telling that Galaxy Apps needs an update.
 */
public class NeedsGalaxyAppsUpdateDialog extends BaseDialogActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalaxyAppsUpdateDialog restored = (GalaxyAppsUpdateDialog) getSupportFragmentManager()
                .findFragmentByTag("NeedsGalaxyAppsUpdateDialog");
        // A fragment restored by the manager still holds references set by the previous activity
        // instance, so both fields must be reassigned before returning.
        if (restored != null) {
            restored.pendingActivity = this;
            restored.activity = this;
            return;
        }
        GalaxyAppsUpdateDialog galaxyAppsUpdateDialog = new GalaxyAppsUpdateDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("titleResId", R.string.about_dialog_title);
        arguments.putInt("bodyResId", R.string.about_dialog_body);
        arguments.putInt("positiveResId", R.string.ok);
        galaxyAppsUpdateDialog.setArguments(arguments);
        galaxyAppsUpdateDialog.pendingActivity = this;
        galaxyAppsUpdateDialog.activity = this;
        // The tag must match the lookup tag above; otherwise a restored dialog would not be found
        // and a duplicate would be shown.
        galaxyAppsUpdateDialog.show(getSupportFragmentManager(), "NeedsGalaxyAppsUpdateDialog");
    }
}
