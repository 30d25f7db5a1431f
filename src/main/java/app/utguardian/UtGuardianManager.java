package app.utguardian;

import android.content.Context;
import android.provider.Settings;

/** The UT mode that the UT guardian test switch turns on ("active_ut_mode_for_test"). */
public final class UtGuardianManager {
    private static final UtGuardianManager INSTANCE = new UtGuardianManager();

    private UtGuardianManager() {
    }

    public static UtGuardianManager getInstance() {
        return INSTANCE;
    }

    public boolean isUtModeActive(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "active_ut_mode_for_test", 0) == 1;
    }
}
