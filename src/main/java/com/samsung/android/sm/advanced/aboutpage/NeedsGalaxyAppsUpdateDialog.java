/*
 * An activity whose only job is to host a confirm dialog saying the store app needs an update;
 * AboutActivity opens it when the view model reports that need.
 */
package com.samsung.android.sm.advanced.aboutpage;

import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.ConfirmDialogFragment;
import com.samsung.android.sm.common.theme.BaseThemeActivity;
import com.samsung.android.sm.platform.config.DeviceStatus;

public class NeedsGalaxyAppsUpdateDialog extends BaseThemeActivity implements ConfirmDialogFragment.Listener {
    @Override
    public void onDialogResult(int dialogId, String tag) {
        // The activity closes only when DeviceStatus reports enabled; otherwise it stays open
        // after the dialog is answered.
        if (DeviceStatus.isEnabled(this)) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title, body and button texts are passed as resource ids in the arguments bundle, under
        // the keys the fragment reads.
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleResId", R.string.about_dialog_title);
        args.putInt("bodyResId", R.string.about_dialog_body);
        args.putInt("positiveResId", R.string.ok);
        dialog.setArguments(args);
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "NeedsGalaxyAppsUpdateDialog");
    }
}
