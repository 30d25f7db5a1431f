// Stand-in for the cleaning SDK's configuration: client settings and the auto-update switch, kept
// in the app's preferences.
package com.alterel.configmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alterel.settings.CleanerSettings;

public final class ConfigManager {
    private static ConfigManager instance;
    private final SharedPreferences prefs;
    private CleanerSettings settings;

    private ConfigManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("cleaner_config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public void setSettings(CleanerSettings settings) {
        this.settings = settings;
        if (settings != null) {
            prefs.edit().putString("client_id", settings.id).apply();
        }
    }

    public CleanerSettings getSettings() {
        return settings;
    }

    public void setEnableAutoUpdate(boolean enable) {
        prefs.edit().putBoolean("auto_update", enable).apply();
    }

    public boolean isEnableAutoUpdate() {
        return prefs.getBoolean("auto_update", false);
    }
}
