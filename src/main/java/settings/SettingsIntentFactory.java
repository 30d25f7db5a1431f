package settings;

import android.content.Intent;

/**
 * Builds the intent that opens the app's settings screen from the dashboard menu.
 */
public final class SettingsIntentFactory {
    public static final String ACTION_SETTINGS_ACTIVITY = "com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY";

    private SettingsIntentFactory() {
    }

    public static Intent create() {
        return new Intent(ACTION_SETTINGS_ACTIVITY);
    }
}
