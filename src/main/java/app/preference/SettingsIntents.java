package app.preference;

import android.content.Intent;

import settings.SettingsIntentFactory;

/**
 * The settings intent under the name the other dashboard copy calls; built by
 * SettingsIntentFactory.
 */
public final class SettingsIntents {
    private SettingsIntents() {
    }

    public static Intent create() {
        return SettingsIntentFactory.create();
    }
}
