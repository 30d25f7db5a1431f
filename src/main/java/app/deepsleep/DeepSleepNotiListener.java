package app.deepsleep;

import android.content.Context;
import android.widget.Toast;

import androidx.preference.Preference;

import app.battery.BatteryDBUtils;

/**
 * Change listener of test menu switches; the kind picks what a change writes. Kind 3 sets the
 * hidden app optimization period ("spcm_locking_time": 1 for the test period, else the normal 72);
 * kind 4 turns the power share timer test mode on or off, which applies after reboot.
 */
public final class DeepSleepNotiListener implements Preference.OnPreferenceChangeListener {
    public final Context context;
    public final int kind;

    public DeepSleepNotiListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The category that built the switch is not kept. */
    public DeepSleepNotiListener(Object category, Context context, int kind) {
        this(context, kind);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean enabled = (Boolean) newValue;
        switch (this.kind) {
            case 3:
                BatteryDBUtils.putValue(this.context.getContentResolver(), "spcm_locking_time", enabled ? "1" : "72");
                return true;
            default:
                // The preference file and the key share one name, as the power share timer reads it.
                this.context.getSharedPreferences("pref_key_power_share_timer_test_mode", Context.MODE_PRIVATE).edit()
                        .putBoolean("pref_key_power_share_timer_test_mode", enabled).apply();
                Toast.makeText(this.context, "Power share option will apply after reboot", Toast.LENGTH_SHORT).show();
                return true;
        }
    }
}
