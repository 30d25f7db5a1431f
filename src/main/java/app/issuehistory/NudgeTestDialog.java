/*
 * Serves two unrelated flows, and the four fields hold different types in each. As a preference
 * click handler, it opens an editor for four PSM nudge statistics read from SharedPreferences and
 * hands the edits to NudgeValuesSaveListener. As RestrictionCheck and RestrictionAction, it
 * completes the issue-history deep-sleep switch: check() decides whether a restriction warning
 * comes first, and apply() turns deep sleep on through SwitchViewHolder. ClickHandler nests two
 * instances, with the outer one's context field holding the inner one, so check() can reach the
 * inner apply().
 */
package app.issuehistory;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.p_2;

import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.dialog.RestrictionWarningDialog;
import com.samsung.android.sm.common.dialog.RestrictionAction;
import com.samsung.android.sm.common.dialog.RestrictionCheck;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import app.priridex.AppUtils;
import app.testmenu.NudgeValuesSaveListener;
import app.testmenu.PowerModeTestMenu;

public final class NudgeTestDialog implements RestrictionCheck, RestrictionAction, p_2 {
    /**
     * holder is a PowerModeTestMenu or a SwitchViewHolder, and screen is a
     * DCSeslSwitchPreferenceScreen or an IssueHistoryItemData. context is an AppUtils, an
     * AppRestrictUtil (in apply) or another NudgeTestDialog (in check).
     */
    public final Object holder;
    /**
     * Despite the name, this is the Android Context used for views, dialogs and
     * RestrictionManager.
     */
    public final Context util;
    public final Object screen;
    public final Object context;

    public NudgeTestDialog(Object holder, Context util, Object screen, Object context) {
        this.holder = holder;
        this.util = util;
        this.screen = screen;
        this.context = context;
    }

    @Override // androidx.preference.p_2
    public boolean N(Preference preference) {
        PowerModeTestMenu powerModeTestMenu = (PowerModeTestMenu) this.holder;
        DCSeslSwitchPreferenceScreen dCSeslSwitchPreferenceScreen = (DCSeslSwitchPreferenceScreen) this.screen;
        AppUtils appUtils = (AppUtils) this.context;
        Context context = this.util;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(50, 40, 50, 10);
        // The values come from the SharedPreferences held in AppUtils.target, and a missing key
        // reads as 0.0.
        SharedPreferences sharedPreferences = (SharedPreferences) appUtils.target;
        double cumulativeAvg = sharedPreferences.getFloat("psm_nudge_cumulative_avg", 0.0f);
        double cumulativeStdDev = sharedPreferences.getFloat("psm_nudge_cumulative_std_dev", 0.0f);
        double remainingAvg = sharedPreferences.getFloat("psm_nudge_remaining_avg", 0.0f);
        double remainingStdDev = sharedPreferences.getFloat("psm_nudge_remaining_std_dev", 0.0f);
        TextView textView = new TextView(context);
        textView.setText("Cumulative Average:");
        linearLayout.addView(textView);
        EditText editText = new EditText(context);
        editText.setInputType(12290);
        editText.setText(String.valueOf(cumulativeAvg));
        editText.setHint("0.0");
        linearLayout.addView(editText);
        TextView textView2 = new TextView(context);
        textView2.setText("Cumulative Std Dev:");
        textView2.setPadding(0, 20, 0, 0);
        linearLayout.addView(textView2);
        EditText editText2 = new EditText(context);
        editText2.setInputType(12290);
        editText2.setText(String.valueOf(cumulativeStdDev));
        editText2.setHint("0.0");
        linearLayout.addView(editText2);
        TextView textView3 = new TextView(context);
        textView3.setText("Remaining Average:");
        textView3.setPadding(0, 20, 0, 0);
        linearLayout.addView(textView3);
        EditText editText3 = new EditText(context);
        editText3.setInputType(12290);
        editText3.setText(String.valueOf(remainingAvg));
        editText3.setHint("0.0");
        linearLayout.addView(editText3);
        TextView textView4 = new TextView(context);
        textView4.setText("Remaining Std Dev:");
        textView4.setPadding(0, 20, 0, 0);
        linearLayout.addView(textView4);
        EditText editText4 = new EditText(context);
        editText4.setInputType(12290);
        editText4.setText(String.valueOf(remainingStdDev));
        editText4.setHint("0.0");
        linearLayout.addView(editText4);
        // Save receives the edit fields, the values read when the dialog opened and the preference
        // screen; Cancel has no listener.
        new AlertDialog.Builder(context).setTitle("PSM Nudge Test Values").setView(linearLayout).setPositiveButton("Save", new NudgeValuesSaveListener(powerModeTestMenu, editText, cumulativeAvg, editText2, cumulativeStdDev, editText3, remainingAvg, editText4, remainingStdDev, appUtils, dCSeslSwitchPreferenceScreen, context)).setNegativeButton("Cancel", null).create().show();
        return true;
    }

    @Override // com.samsung.android.sm.common.dialog.RestrictionCheck
    public void check() {
        SwitchViewHolder switchViewHolder = (SwitchViewHolder) this.holder;
        AppIssueHistoryData appIssueHistoryData = (IssueHistoryItemData) this.screen;
        NudgeTestDialog nudgeTestDialog = (NudgeTestDialog) this.context;
        RestrictionManager restrictionManager = new RestrictionManager(this.util);
        String packageName = appIssueHistoryData.packageName;
        // A zero result skips the warning and applies at once. A nonzero result shows a
        // RestrictionWarningDialog built from that value, unless there is no fragment manager to
        // show it with.
        long remainingMillis = restrictionManager.getMaskedRestrictReason(appIssueHistoryData.uid, packageName);
        if (remainingMillis == 0) {
            nudgeTestDialog.apply();
            return;
        }
        if (switchViewHolder.fragmentManager == null) {
            nudgeTestDialog.apply();
            return;
        }
        RestrictionWarningDialog newInstance = RestrictionWarningDialog.newInstance(remainingMillis);
        // The warning gets the inner dialog as its listener, which is the same object the other
        // branches call apply() on.
        newInstance.listener = nudgeTestDialog;
        newInstance.show(switchViewHolder.fragmentManager);
    }

    @Override // com.samsung.android.sm.common.dialog.RestrictionAction
    public void apply() {
        SwitchViewHolder switchViewHolder = (SwitchViewHolder) this.holder;
        switchViewHolder.applyDeepSleep(this.util, (IssueHistoryItemData) this.screen, (AppRestrictUtil) this.context, true);
    }
}
