/*
 * Dispatches clicks on the app usage detail screen to the owning fragment by an action code fixed
 * at construction. Codes 0 and 4 show an information dialog and log an event, 1 logs and opens the
 * app's store page, 2 and 3 act on the fragment's current issue entity and do nothing when it is
 * null, and any other code works the deep sleep switch. Paths that change deep sleep for an app go
 * through the first-time deep sleep info dialog with a callback that carries a listener.
 */
package app.battery.usage2;

import android.content.Context;
import android.view.View;

import app.battery.StoreNavigationUtils;
import app.compat.DcFeatureConfig;
import app.logging2.SALogger;
import app.malware.ScanDialogCallback;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.common.dialog.DeepSleepInfoDialog;

public final class DetailClickListener implements View.OnClickListener {
    public final int action;
    public final AppUsageDetailFragment owner;

    public DetailClickListener(AppUsageDetailFragment appUsageDetailFragment, int i) {
        this.action = i;
        this.owner = appUsageDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AppUsageDetailFragment fragment = this.owner;
                // The dialog text switches to a tablet variant when the tablet screen property is
                // enabled; the event is logged after the dialog is shown.
                fragment.showDialog(R.string.app_usage_detail_system_resource_usage, DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.app_usage_detail_system_resource_usage_dialog_desc_tablet : R.string.app_usage_detail_system_resource_usage_dialog_desc);
                SALogger.insertEventLog(fragment.context.getString(R.string.screenID_BatteryUsage_AppDetail), fragment.context.getString(R.string.eventID_BatteryUsageDetail_SystemResourceInformation));
                return;
            }
            case 1: {
                AppUsageDetailFragment fragment = this.owner;
                // The event is logged before navigation starts, so it is recorded whatever the
                // store call then does.
                SALogger.insertEventLog(fragment.context.getString(R.string.screenID_BatteryUsage_AppDetail), fragment.context.getString(R.string.eventID_BatteryUsageDetail_AppIssueHistory_GoToStore));
                String packageName = fragment.packageName;
                Context context = fragment.context;
                int versionCode = fragment.uid;
                StoreNavigationUtils.navigateToStore(context, packageName, versionCode);
                return;
            }
            case 2: {
                AppUsageDetailFragment fragment = this.owner;
                BatteryIssueEntity issue = fragment.issueEntity;
                // Without an issue entity the click is ignored.
                if (issue != null) {
                    String name = issue.detail;
                    int uid = issue.uid;
                    // Listener mode 1 ties this dialog to the issue's detail and uid, while the
                    // default branch uses mode 0 with the app's package name.
                    AppIssueActionListener listener = new AppIssueActionListener(fragment, 1);
                    DeepSleepInfoDialog.showIfFirstTime(fragment.context, fragment.getParentFragmentManager(), new ScanDialogCallback(fragment, name, uid, listener));
                    return;
                }
                return;
            }
            case 3: {
                AppUsageDetailFragment fragment = this.owner;
                BatteryIssueEntity batteryIssueEntity = fragment.issueEntity;
                if (batteryIssueEntity != null) {
                    // Logs the event first, then a custom dimension entry, and only then starts
                    // the fix animation for the issue in mode 1.
                    SALogger.insertEventLog(fragment.context.getString(R.string.screenID_BatteryUsage_AppDetail), fragment.context.getString(R.string.eventID_BatteryUsageDetail_AppIssueHistory_ChangeSettings));
                    // Keys and values pair up by index: "type" gets the issue type as a decimal
                    // string, and "det" gets the issue detail.
                    String[] keys = {"type", "det"};
                    String[] values = {Integer.toString(batteryIssueEntity.issueType), batteryIssueEntity.detail};
                    SALogger.insertCustomDimensionLog(fragment.context.getString(R.string.screenID_BatteryUsage_AppDetail), fragment.context.getString(R.string.eventID_BatteryDozeAllowFixDetail), keys, values);
                    fragment.startFixAnimation(fragment.issueEntity, 1);
                    return;
                }
                return;
            }
            case 4: {
                AppUsageDetailFragment fragment = this.owner;
                fragment.showDialog(R.string.app_usage_detail_wireless_communication, R.string.app_usage_detail_wireless_communication_dialog_desc);
                SALogger.insertEventLog(fragment.context.getString(R.string.screenID_BatteryUsage_AppDetail), fragment.context.getString(R.string.eventID_BatteryUsageDetail_WirelessCommunicationInformation));
                return;
            }
            default: {
                AppUsageDetailFragment fragment = this.owner;
                // When the switch is unchecked the click routes through the deep sleep info dialog
                // with listener mode 0; when checked it calls setDeepSleep(false) directly with no
                // dialog.
                if (!fragment.deepSleepSwitch.isChecked()) {
                    // Unlike action 2, this path reads the usage entity's package name and the
                    // fragment's uid, so usageEntity must be set before this click.
                    String packageName = fragment.usageEntity.getPkgUid().packageName;
                    int uid = fragment.uid;
                    AppIssueActionListener listener = new AppIssueActionListener(fragment, 0);
                    DeepSleepInfoDialog.showIfFirstTime(fragment.context, fragment.getParentFragmentManager(), new ScanDialogCallback(fragment, packageName, uid, listener));
                    return;
                }
                fragment.setDeepSleep(false);
                return;
            }
        }
    }
}
