package com.samsung.android.sm.battery.ui.mode;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;

import base.common.shared.core.powermode.data.source.ModeDataSource;
import base.common.shared.core.powermode.settings.ModeSettingsUtil;

/**
 * The dialog the quick-settings tile opens to switch to a power mode: OK saves and applies the mode
 * (with the given item options, or none), Cancel leaves it; the listener hears when it is gone.
 */
public class ModeDialogFactory {
    private final Activity activity;

    public ModeDialogFactory(Activity activity) {
        this.activity = activity;
    }

    /** Shows the dialog for the mode; null when the mode is not one of 0 to 3. */
    public Dialog createDialog(int mode, TileModeListener listener, int[] items) {
        if (mode < 0 || mode > 3) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(ModeSettingsUtil.getModeTitle(activity, mode))
                .setPositiveButton(R.string.ok, (d, which) -> applyMode(mode, items))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(d -> listener.onHide2());
        dialog.show();
        return dialog;
    }

    private void applyMode(int mode, int[] items) {
        ModeDataSource modeDataSource = new ModeDataSource(activity, mode, false);
        if (ModeSettingsUtil.getCurrentMode(activity) == 0) {
            modeDataSource.prepare();
        }
        ModeSettingsUtil.saveMode(activity, mode);
        ModeSettingsUtil.updateModeSettings(activity, mode);
        if (items != null) {
            modeDataSource.applyItems(items);
        }
        ModeSettingsUtil.notifyModeChanged(activity, mode);
    }
}
