/*
 * Keeps three untyped references plus a Context and reuses them for different callbacks, with each
 * callback casting the fields to the types it needs. For deep sleep, onProceed checks the app's
 * masked restriction reason and either shows a confirmation dialog or goes straight to the owner's
 * onConfirmed. onConfirmed then restricts the app through the switch holder. The preference click
 * m instead opens a dialog for editing four stored statistics and hands the edited fields to a
 * save listener.
 */
package app.issuehistory;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.q_2;

import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.dialog.ActionCallback;
import com.samsung.android.sm.common.dialog.DeepSleepCallback;
import com.samsung.android.sm.common.dialog.DeepSleepConfirmDialog;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import app.battery.SettingsPrefs;
import app.zalbemex.PowerModeSaveListener;
import app.zalbemex.PowerModeTestMenu;

/**
 * The meaning of the four fields depends on which callback the instance is built for, so
 * constructor arguments must match the casts in the method that will run; a mismatch fails with
 * ClassCastException.
 */
public final class DeepSleepActionHandler implements ActionCallback, DeepSleepCallback, q_2 {
    public final Object service;
    public final Context context;
    public final Object item;
    public final Object owner;

    public DeepSleepActionHandler(Object service, Context context, Object item, Object owner) {
        this.service = service;
        this.context = context;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onProceed() {
        // In this role service must be a DeepSleepSwitchHolder, item an IssueHistoryItemData and
        // owner another DeepSleepActionHandler built for onConfirmed.
        DeepSleepSwitchHolder holder = (DeepSleepSwitchHolder) this.service;
        AppIssueHistoryData historyItem = (IssueHistoryItemData) this.item;
        DeepSleepActionHandler owner = (DeepSleepActionHandler) this.owner;
        RestrictionManager manager = new RestrictionManager(this.context);
        // A reason of zero means no masked restriction, so the app is put to deep sleep without
        // asking.
        long maskedReason = manager.getMaskedRestrictReason(historyItem.uid, historyItem.packageName);
        if (maskedReason != 0) {
            // Without a fragment manager the dialog cannot be shown, so the action is confirmed
            // directly rather than dropped.
            if (holder.fragmentManager == null) {
                owner.onConfirmed();
                return;
            }
            DeepSleepConfirmDialog dialog = DeepSleepConfirmDialog.newInstance(maskedReason);
            // The dialog reports back to the same owner handler that the no-dialog paths call
            // directly.
            dialog.listener = owner;
            dialog.showDialog(holder.fragmentManager);
            return;
        }
        owner.onConfirmed();
    }

    @Override
    public void onConfirmed() {
        // Always passes true, so this path only turns deep sleep on; here owner holds the
        // AppRestrictUtil.
        DeepSleepSwitchHolder holder = (DeepSleepSwitchHolder) this.service;
        IssueHistoryItemData historyItem = (IssueHistoryItemData) this.item;
        AppRestrictUtil util = (AppRestrictUtil) this.owner;
        holder.setDeepSleep(this.context, historyItem, util, true);
    }

    @Override
    public boolean m(Preference preference) {
        // In this role service is the test menu, item the switch screen and owner the settings
        // wrapper whose SharedPreferences hold the values.
        PowerModeTestMenu menu = (PowerModeTestMenu) this.service;
        DCSeslSwitchPreferenceScreen screen = (DCSeslSwitchPreferenceScreen) this.item;
        SettingsPrefs settings = (SettingsPrefs) this.owner;
        Context context;
        LinearLayout layout = new LinearLayout(context = this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 40, 50, 10);
        SharedPreferences prefs = settings.mPrefs;
        // Each value is stored as a float and widened to double; a missing key shows as 0.0.
        double cumulativeAvg = (double) prefs.getFloat("psm_nudge_cumulative_avg", 0.0f);
        double cumulativeStdDev = (double) prefs.getFloat("psm_nudge_cumulative_std_dev", 0.0f);
        double remainingAvg = (double) prefs.getFloat("psm_nudge_remaining_avg", 0.0f);
        double remainingStdDev = (double) prefs.getFloat("psm_nudge_remaining_std_dev", 0.0f);
        TextView avgLabel = new TextView(context);
        avgLabel.setText("Cumulative Average:");
        layout.addView(avgLabel);
        EditText cumulativeAvgInput = new EditText(context);
        cumulativeAvgInput.setInputType(12290);
        cumulativeAvgInput.setText(String.valueOf(cumulativeAvg));
        cumulativeAvgInput.setHint("0.0");
        layout.addView(cumulativeAvgInput);
        TextView stdDevLabel = new TextView(context);
        stdDevLabel.setText("Cumulative Std Dev:");
        stdDevLabel.setPadding(0, 20, 0, 0);
        layout.addView(stdDevLabel);
        EditText cumulativeStdDevInput = new EditText(context);
        cumulativeStdDevInput.setInputType(12290);
        cumulativeStdDevInput.setText(String.valueOf(cumulativeStdDev));
        cumulativeStdDevInput.setHint("0.0");
        layout.addView(cumulativeStdDevInput);
        TextView remainingAvgLabel = new TextView(context);
        remainingAvgLabel.setText("Remaining Average:");
        remainingAvgLabel.setPadding(0, 20, 0, 0);
        layout.addView(remainingAvgLabel);
        EditText remainingAvgInput = new EditText(context);
        remainingAvgInput.setInputType(12290);
        remainingAvgInput.setText(String.valueOf(remainingAvg));
        remainingAvgInput.setHint("0.0");
        layout.addView(remainingAvgInput);
        TextView remainingStdDevLabel = new TextView(context);
        remainingStdDevLabel.setText("Remaining Std Dev:");
        remainingStdDevLabel.setPadding(0, 20, 0, 0);
        layout.addView(remainingStdDevLabel);
        EditText remainingStdDevInput = new EditText(context);
        remainingStdDevInput.setInputType(12290);
        remainingStdDevInput.setText(String.valueOf(remainingStdDev));
        remainingStdDevInput.setHint("0.0");
        layout.addView(remainingStdDevInput);
        // The save listener gets each edited field paired with the value it was filled with, plus
        // settings, screen and context; Cancel has no listener and just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("PSM Nudge Test Values").setView(layout)
                .setPositiveButton("Save", new PowerModeSaveListener(menu, cumulativeAvgInput, cumulativeAvg,
                        cumulativeStdDevInput, cumulativeStdDev, remainingAvgInput, remainingAvg,
                        remainingStdDevInput, remainingStdDev, settings, screen, context))
                .setNegativeButton("Cancel", null);
        builder.create().show();
        // Returns true whether or not the dialog is later saved.
        return true;
    }
}
