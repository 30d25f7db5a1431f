/*
 * Saves four power saving nudge test values from a dialog into shared preferences when its button
 * is tapped. Each text field is parsed with its matching fallback and the results are written as
 * floats. The status on the switch screen is then refreshed through
 * PowerModeTestMenu.showNudgeTestStatus, and a toast confirms the save.
 */
package app.zalbemex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import app.battery.SettingsPrefs;

import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;

public final class PowerModeSaveListener implements DialogInterface.OnClickListener {
    /**
     * Each input field is paired with the value used when parseDoubleOrDefault falls back, in the
     * order cumulative average, cumulative standard deviation, remaining average and remaining
     * standard deviation.
     */
    public final EditText cumulativeAvgInput;
    public final double cumulativeAvg;
    public final EditText cumulativeStdDevInput;
    public final double cumulativeStdDev;
    public final EditText remainingAvgInput;
    public final double remainingAvg;
    public final EditText remainingStdDevInput;
    public final double remainingStdDev;
    public final SettingsPrefs settings;
    public final Context context;
    public final DCSeslSwitchPreferenceScreen screen;

    public PowerModeSaveListener(PowerModeTestMenu menu, EditText cumulativeAvgInput, double cumulativeAvg, EditText cumulativeStdDevInput, double cumulativeStdDev, EditText remainingAvgInput, double remainingAvg, EditText remainingStdDevInput, double remainingStdDev, SettingsPrefs settings, DCSeslSwitchPreferenceScreen screen, Context context) {
        this.cumulativeAvgInput = cumulativeAvgInput;
        this.cumulativeAvg = cumulativeAvg;
        this.cumulativeStdDevInput = cumulativeStdDevInput;
        this.cumulativeStdDev = cumulativeStdDev;
        this.remainingAvgInput = remainingAvgInput;
        this.remainingAvg = remainingAvg;
        this.remainingStdDevInput = remainingStdDevInput;
        this.remainingStdDev = remainingStdDev;
        this.settings = settings;
        this.screen = screen;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // All four fields are parsed before anything is written, so a NumberFormatException
            // from any of them leaves every stored value unchanged.
            double d = PowerModeTestMenu.parseDoubleOrDefault(this.cumulativeAvgInput.getText().toString(), this.cumulativeAvg);
            double d2 = PowerModeTestMenu.parseDoubleOrDefault(this.cumulativeStdDevInput.getText().toString(), this.cumulativeStdDev);
            double d3 = PowerModeTestMenu.parseDoubleOrDefault(this.remainingAvgInput.getText().toString(), this.remainingAvg);
            double d4 = PowerModeTestMenu.parseDoubleOrDefault(this.remainingStdDevInput.getText().toString(), this.remainingStdDev);
            SharedPreferences.Editor editor = this.settings.mEditor;
            // The double is narrowed to float, so e.g. 12.3456789012 is stored as about 12.345679;
            // apply runs after each put and writes to disk in the background.
            editor.putFloat("psm_nudge_cumulative_avg", (float) d);
            editor.apply();
            editor.putFloat("psm_nudge_cumulative_std_dev", (float) d2);
            editor.apply();
            editor.putFloat("psm_nudge_remaining_avg", (float) d3);
            editor.apply();
            editor.putFloat("psm_nudge_remaining_std_dev", (float) d4);
            editor.apply();
            PowerModeTestMenu.showNudgeTestStatus(this.screen, this.settings);
            Toast.makeText(this.context, "Values saved", Toast.LENGTH_SHORT).show();
        } catch (NumberFormatException e) {
            Log.e("TestMenuPowerMode", "Invalid number format", e);
            Toast.makeText(this.context, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }
}
