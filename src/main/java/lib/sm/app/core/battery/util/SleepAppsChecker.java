package lib.sm.app.core.battery.util;

import android.content.ContentResolver;
import android.content.Context;
import android.text.TextUtils;

import app.battery.BatteryDBUtils;

/**
 * Reads the "put unused apps to sleep" switch (spcm_switch in the app's settings table). An unset
 * switch reads as "3" when the other-country policy is on, else "1"; only "1" counts as on.
 */
public final class SleepAppsChecker {
    private final Context context;

    public SleepAppsChecker(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        ContentResolver contentResolver = context.getContentResolver();
        String value = BatteryDBUtils.getValue(contentResolver, "spcm_switch", null);
        if (TextUtils.isEmpty(value)) {
            value = "1".equals(BatteryDBUtils.getValue(contentResolver, "appsleep_in_other_country", "0")) ? "3" : "1";
        }
        return "1".equals(value);
    }
}
