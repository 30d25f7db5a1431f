package lowpower;

import android.content.Context;

import java.util.ArrayList;

import settings.SettingsPolicy;

public final class PowerSettings {
    public static PowerSettings instance;

    public static final SettingsPolicy defaultFactory = new SettingsPolicy(2);

    public final ArrayList<PowerSetting> settings;

    /** The one instance of this process, made on first use. */
    public static synchronized PowerSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PowerSettings(context);
        }
        return instance;
    }

    public PowerSettings(Context context) {
        // Settings are held in insertion order: LowPowerSetting, battery use, then edge lighting.
        settings = new ArrayList<>();
        settings.add(new LowPowerSetting(context));
        settings.add(new BatteryUseSetting(context));
        settings.add(new EdgeLightingSetting(context));
    }
}
