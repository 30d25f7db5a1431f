/*
 * Keeps one of two auto-scan switches in a DeviceProtectionFragment in step with a stored
 * agreement flag each time the observed content changes. The mode given at construction picks the
 * flag. Mode 0 copies the background auto-scan agreement into the apps-per-day switch. Any other
 * mode copies the install auto-scan agreement into the installing-apps switch and, when that flag
 * is true, also dismisses the host activity's confirmation dialog if it is showing.
 */
package com.samsung.android.sm.security.ui;

import android.app.Dialog;
import android.database.ContentObserver;
import android.os.Handler;

import androidx.preference.TwoStatePreference;

public final class AutoScanSettingObserver extends ContentObserver {
    public final int mode;
    public final DeviceProtectionFragment settings;

    public AutoScanSettingObserver(DeviceProtectionFragment settings, Handler handler, int mode) {
        super(handler);
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (mode) {
            case 0:
                super.onChange(selfChange);
                DeviceProtectionFragment fragment = settings;
                // Boolean.parseBoolean gives false for null or for any text other than "true" in
                // any case, so a missing flag unchecks the switch.
                boolean agreed = Boolean.parseBoolean(fragment.prefs.getValue("permission_function_background_auto_scan_agreed"));
                TwoStatePreference twoStatePreference = fragment.autoScanAppsPerDayPref;
                // setChecked runs only when the stored value differs from the current state, so an
                // unchanged flag leaves the switch alone.
                if (agreed != twoStatePreference.mChecked) {
                    twoStatePreference.setChecked(agreed);
                }
                break;
            default:
                super.onChange(selfChange);
                fragment = settings;
                agreed = Boolean.parseBoolean(fragment.prefs.getValue("permission_function_install_auto_scan_agreed"));
                twoStatePreference = fragment.autoScanInstallingAppsPref;
                if (agreed != twoStatePreference.mChecked) {
                    twoStatePreference.setChecked(agreed);
                }

                DeviceProtectionHost host = fragment.activityCallback;
                if (host != null) {
                    // The cast needs the host to be a DeviceProtectionSettingsActivity.
                    DeviceProtectionSettingsActivity activity = (DeviceProtectionSettingsActivity) host;
                    // The dialog is closed only once agreement is true; a false flag leaves a
                    // showing dialog open.
                    if (agreed) {
                        Dialog dialog = activity.confirmDialog;
                        if (dialog != null && dialog.isShowing()) {
                            activity.confirmDialog.dismiss();
                        }
                    }
                }
                break;
        }

    }
}
