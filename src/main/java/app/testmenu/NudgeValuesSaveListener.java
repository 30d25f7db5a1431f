/*
 * Handles the Save button of a dialog for four power-saving nudge statistics: cumulative average,
 * cumulative standard deviation, remaining average and remaining standard deviation. Each input is
 * paired with a default captured when the dialog was built. The click parses all four values,
 * writes them to shared preferences as floats, refreshes the status shown on the screen and
 * toasts. A bad number leaves the stored values and the screen unchanged.
 */
package app.testmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import app.priridex.AppUtils;

import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;

public final class NudgeValuesSaveListener implements DialogInterface.OnClickListener {
    public final EditText avgInput;
    /**
     * Each default is paired with the input declared just before it and is used as that input's
     * fallback when parsing.
     */
    public final double avgDefault;
    public final EditText stdDevInput;
    public final double stdDevDefault;
    public final EditText remainingAvgInput;
    public final double remainingAvgDefault;
    public final EditText remainingStdDevInput;
    public final double remainingStdDevDefault;
    public final AppUtils prefs;
    public final DCSeslSwitchPreferenceScreen screen;
    public final Context context;

    public NudgeValuesSaveListener(PowerModeTestMenu menu, EditText avgInput, double avgDefault, EditText stdDevInput, double stdDevDefault,
            EditText remainingAvgInput, double remainingAvgDefault, EditText remainingStdDevInput, double remainingStdDevDefault, AppUtils prefs,
            DCSeslSwitchPreferenceScreen screen, Context context) {
        this.avgInput = avgInput;
        this.avgDefault = avgDefault;
        this.stdDevInput = stdDevInput;
        this.stdDevDefault = stdDevDefault;
        this.remainingAvgInput = remainingAvgInput;
        this.remainingAvgDefault = remainingAvgDefault;
        this.remainingStdDevInput = remainingStdDevInput;
        this.remainingStdDevDefault = remainingStdDevDefault;
        this.prefs = prefs;
        this.screen = screen;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText avgInput = this.avgInput;
        double avgDefault = this.avgDefault;
        EditText stdDevInput = this.stdDevInput;
        double stdDevDefault = this.stdDevDefault;
        EditText remainingAvgInput = this.remainingAvgInput;
        double remainingAvgDefault = this.remainingAvgDefault;
        EditText remainingStdDevInput = this.remainingStdDevInput;
        double remainingStdDevDefault = this.remainingStdDevDefault;
        AppUtils prefs = this.prefs;
        DCSeslSwitchPreferenceScreen screen = this.screen;
        Context context = this.context;
        // All four values are parsed before the first put, so a NumberFormatException from any
        // field means nothing is written.
        try {
            String avgStr = avgInput.getText().toString();
            double newAvg = PowerModeTestMenu.parseDoubleOrDefault(avgStr, avgDefault);

            String stdDevStr = stdDevInput.getText().toString();
            double newStdDev = PowerModeTestMenu.parseDoubleOrDefault(stdDevStr, stdDevDefault);

            String remainingAvgStr = remainingAvgInput.getText().toString();
            double newRemainingAvg = PowerModeTestMenu.parseDoubleOrDefault(remainingAvgStr, remainingAvgDefault);

            String remainingStdDevStr = remainingStdDevInput.getText().toString();
            double newRemainingStdDev = PowerModeTestMenu.parseDoubleOrDefault(remainingStdDevStr, remainingStdDevDefault);

            // The source is cast to an editor; if it holds anything else, a ClassCastException is
            // thrown, and the catch below does not handle it.
            SharedPreferences.Editor ed = (SharedPreferences.Editor) prefs.source;
            // Doubles are narrowed to float, so 0.1 is stored as the nearest float, about
            // 0.10000000149.
            ed.putFloat("psm_nudge_cumulative_avg", (float)newAvg);
            ed.apply();
            ed.putFloat("psm_nudge_cumulative_std_dev", (float)newStdDev);
            ed.apply();
            ed.putFloat("psm_nudge_remaining_avg", (float)newRemainingAvg);
            ed.apply();
            ed.putFloat("psm_nudge_remaining_std_dev", (float)newRemainingStdDev);
            ed.apply();

            // apply updates the in-memory preferences at once and saves to disk later, so this
            // refresh already sees the new values.
            PowerModeTestMenu.showPsmNudgeStatus(screen, prefs);
            Toast.makeText(context, "Values saved", Toast.LENGTH_SHORT).show();
        } catch (NumberFormatException e) {
            Log.e("TestMenuPowerMode", "Invalid number format", e);
            Toast.makeText(context, "Invalid number format", Toast.LENGTH_SHORT).show();
        }
    }
}
