package j9;

import android.content.Context;

import app.util.RebootUtils;

/** Whether the user scheduled the device's restarts (the silent auto reset). */
public final class ScheduledReboot {
    private ScheduledReboot() {
    }

    public static boolean isEnabled(Context context) {
        return RebootUtils.isSilentAutoResetEnabled(context);
    }
}
