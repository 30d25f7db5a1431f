package com.samsung.android.sm.security.ui;

import android.provider.Settings;

/**
 * The auto-scan switches under the device protection switch, free only while protection is on
 * and the system protection setting leaves them free.
 */
public class UseDeviceProtectionFragment extends DeviceProtectionFragment {
    public void updateProtectionState(boolean enabled) {
        updatePreferencesForEula(Settings.Secure.getInt(requireContext().getContentResolver(),
                "rampart_enabled_device_protection", 0), enabled);
    }
}
