/*
 * Runs the action confirmed in a dialog on an AppUsageDetailFragment, with the mode chosen at
 * construction picking the action. Mode 0 turns deep sleep on through the fragment. Any other mode
 * works on the fragment's current issue entity: it logs two analytics events and starts the fix
 * animation, or does nothing when the fragment has no issue entity.
 */
package app.battery.usage2;

import android.content.Context;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.common.dialog.ActionCallback;

import app.logging2.SALogger;

public final class AppIssueActionListener implements ActionCallback {
    /**
     * Picks the branch in onConfirmed: 0 turns deep sleep on, and any other value takes the
     * issue-fix path.
     */
    public final int mode;
    public final AppUsageDetailFragment host;

    public AppIssueActionListener(AppUsageDetailFragment host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override // com.samsung.android.sm.common.dialog.ActionCallback
    public final void onConfirmed() {
        int i = this.mode;
        AppUsageDetailFragment appUsageDetailFragment = this.host;
        switch (i) {
            case 0:
                appUsageDetailFragment.setDeepSleep(true);
                return;
            default:
                // The fix path needs the fragment's issue entity; if it is null, the callback
                // returns without logging or animating.
                BatteryIssueEntity batteryIssueEntity = appUsageDetailFragment.issueEntity;
                if (batteryIssueEntity != null) {
                    SALogger.insertEventLog(appUsageDetailFragment.context.getString(R.string.screenID_BatteryUsage_AppDetail), appUsageDetailFragment.context.getString(R.string.eventID_BatteryUsageDetail_AppIssueHistory_PutInDeepSleep));
                    String[] strArr = {"type", "det"};
                    // Values pair with the keys above by position: the issue type as a decimal
                    // string under "type", and the entity's detail under "det".
                    String[] strArr2 = {Integer.toString(batteryIssueEntity.issueType), batteryIssueEntity.detail};
                    Context context = appUsageDetailFragment.context;
                    SALogger.insertCustomDimensionLog(context.getString(R.string.screenID_BatteryUsage_AppDetail), context.getString(R.string.event_BatteryAnomalyFixDetail), strArr, strArr2);
                    appUsageDetailFragment.startFixAnimation(appUsageDetailFragment.issueEntity, 0);
                    return;
                }
                return;
        }
    }
}
