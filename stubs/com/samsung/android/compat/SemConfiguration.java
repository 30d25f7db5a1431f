// Stand-in for the phone platform's Configuration fields semDisplayDeviceType and
// semDesktopModeEnabled: this device has one (main) display and no desktop mode.
package com.samsung.android.compat;

import android.content.res.Configuration;

public final class SemConfiguration {
    private SemConfiguration() {}

    public static int semDisplayDeviceType(Configuration config) { return 0; }

    public static int semDesktopModeEnabled(Configuration config) { return 0; }
}
