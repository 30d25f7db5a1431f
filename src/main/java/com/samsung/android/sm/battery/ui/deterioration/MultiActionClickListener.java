/*
 * Dialog button listener shared by several screens. actionType picks one branch of onClick, and
 * that branch casts target to the type it expects, so the pair passed to the constructor must
 * match or the cast throws ClassCastException. The branches hide or dismiss a dialog, log
 * analytics events, force-stop an app, launch storage analysis, close a search or usage view, or
 * finish the owning activity. The SearchRunnable constructor keeps only a weak reference, so the
 * search object can be collected while the dialog is still alive.
 */
package com.samsung.android.sm.battery.ui.deterioration;

import android.app.Activity;
import chart.axis.ActionBase;

import app.battery.ForceStopUtils;
import app.common.ui.ButtonBarHolder;
import app.dispatch.DispatchRunnable2;
import app.errordialog.UninstallWebViewAction;
import app.issuehistory.IssueHistoryFragment;
import app.logging2.SALogger;
import app.resources.StringIds;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity;
import com.samsung.android.sm.battery.ui.setting.PolicyInChinaDialog;
import com.samsung.android.sm.common.dialog.StorageLowDialogActivity;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.dev.TestAnomalyTypeListActivity;
import com.samsung.android.sm.history.data.AppIssueHistoryData;
import com.samsung.android.sm.iafd.dialog.AppErrorDialogActivity;
import com.samsung.android.sm.security.ui.SecurityEulaMessageActivity;

import device.DeviceUtils;

import java.lang.ref.WeakReference;

import app.battery.usage2.AppUsageViewHolder;
import views.SearchRunnable;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 9 each select a case; any other value takes the default branch, which expects a
     * PolicyInChinaDialog target.
     */
    public final int actionType;
    public final Object target;

    public MultiActionClickListener(SearchRunnable searchRunnable) {
        this.actionType = 4;
        this.target = new WeakReference<>(searchRunnable);
    }

    public MultiActionClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0:
                // Handles the OK button of BatteryDeteriorationDialog; the dialog is only hidden
                // here, and the activity's onDestroy dismisses it after finish.
                BatteryDeteriorationDialog deteriorationDialog = (BatteryDeteriorationDialog) this.target;
                Dialog dialog2 = deteriorationDialog.mAlertDialog;
                if (dialog2 != null) {
                    dialog2.hide();
                }
                SALogger.insertEventLogWithValue(deteriorationDialog.dialogHost.getString(R.string.screenIDBatteryDeteriorationDialog), deteriorationDialog.dialogHost.getString(R.string.eventID_BatteryDeteriorationDialogButton), 1L);
                deteriorationDialog.finish();
                break;
            case 1:
                Intent intent = new Intent();
                // The intent sets both an action and an explicit settings activity; after starting
                // it, the low-storage activity finishes so it does not stay behind the settings
                // screen.
                intent.setAction("com.sec.android.app.myfiles.RUN_STORAGE_ANALYSIS");
                intent.setClassName("com.android.settings", "com.samsung.android.settings.analyzestorage.ui.MainActivity");
                StorageLowDialogActivity storageLowDialogActivity = (StorageLowDialogActivity) this.target;
                storageLowDialogActivity.startActivity(intent);
                storageLowDialogActivity.finish();
                break;
            case 2:
                SecurityEulaMessageActivity securityEulaMessageActivity = (SecurityEulaMessageActivity) this.target;
                Dialog dialog3 = securityEulaMessageActivity.mDialog;
                if (dialog3 != null) {
                    dialog3.hide();
                }
                securityEulaMessageActivity.finish();
                break;
            case 3:
                IssueHistoryFragment fragment = (IssueHistoryFragment) this.target;
                String tag = fragment.getTAG();
                AppIssueHistoryData appIssueHistoryData = fragment.historyData;
                // With no history data loaded, the click does nothing. The uid field of PkgUid is
                // passed to forceStop as its user id argument.
                if (appIssueHistoryData != null) {
                    PkgUid pkgUid = appIssueHistoryData.getPkgUid();
                    String packageName = pkgUid.packageName;
                    int userId = pkgUid.uid;
                    SALogger.insertEventLogWithDetail(fragment.getString(R.string.screenID_AppIssueDetail), fragment.getString(R.string.eventID_AppIssueDetail_BottomNavigationView_ForceStop), packageName);
                    if (ForceStopUtils.forceStop(fragment.requireContext(), packageName, userId)) {
                        Log.i(tag, "Force stop successful: " + packageName);
                        ButtonBarHolder buttonBarHolder = fragment.getBottomNavHolder();
                        if (buttonBarHolder != null && buttonBarHolder.bottomNav != null) {
                            // On success, the bottom navigation update is posted to the list
                            // container, so it runs after the current click on the UI thread; it
                            // is skipped when the holder or its nav is null.
                            fragment.binding.listContainer.post(new DispatchRunnable2(9, fragment, fragment.getBottomNavHolder().bottomNav));
                        }
                    } else {
                        // A failed force stop is only logged, and the screen is left unchanged.
                        Log.w(tag, "Force stop failed: " + packageName);
                    }
                    break;
                }
                break;
            case 4:
                // The weak reference may already be cleared, and in that case the click does
                // nothing.
                if (((WeakReference) this.target).get() != null) {
                    ((SearchRunnable) ((WeakReference) this.target).get()).close(true);
                    break;
                }
                break;
            case 5:
                ((AppUsageViewHolder) this.target).parent.close(true);
                break;
            case 6:
                // The cancel event is logged through the owning AppErrorDialogActivity before the
                // dialog is dismissed.
                ActionBase cancelAction = (UninstallWebViewAction) this.target;
                Context activity = (AppErrorDialogActivity) cancelAction.owner;
                DeviceUtils.insertEventLog(activity, activity.getString(StringIds.screenID_IAFD_Dialog), ((AppErrorDialogActivity) cancelAction.owner).getString(StringIds.eventID_IAFD_DialogButtonCancel));
                dialog.dismiss();
                break;
            case 7:
                ActionBase cancelAction2 = (ActionBase) this.target;
                // The action runs first, and the dialog is dismissed only after performAction
                // returns.
                cancelAction2.performAction();
                dialog.dismiss();
                break;
            case 8:
                AppUsageDetailActivity usageDetailActivity = (AppUsageDetailActivity) this.target;
                // Uses the same force-stop flow as case 3, but for the usage detail screen;
                // nothing happens when usageEntity is null.
                if (usageDetailActivity.usageEntity != null) {
                    PkgUid pkgUid2 = usageDetailActivity.usageEntity.getPkgUid();
                    String packageName2 = pkgUid2.packageName;
                    int userId2 = pkgUid2.uid;
                    SALogger.insertEventLogWithDetail(usageDetailActivity.getString(R.string.screenID_BatteryUsage_AppDetail), usageDetailActivity.getString(R.string.eventID_BatteryUsageDetail_BottomNavigationView_ForceStop), usageDetailActivity.usageEntity.pkgUid.packageName);
                    if (ForceStopUtils.forceStop(usageDetailActivity, packageName2, userId2)) {
                        Log.i("DC.AppUsageDetailActivity", "Force stop successful: " + packageName2);
                        ButtonBarHolder buttonBarHolder2 = usageDetailActivity.getFloatingNavigation();
                        if (buttonBarHolder2 != null && buttonBarHolder2.bottomNav != null) {
                            usageDetailActivity.findViewById(R.id.app_usage_detail_container).post(new DispatchRunnable2(29, usageDetailActivity, usageDetailActivity.getFloatingNavigation().bottomNav));
                        }
                    } else {
                        Log.w("DC.AppUsageDetailActivity", "Force stop failed: " + packageName2);
                    }
                    break;
                }
                break;
            case 9:
                TestAnomalyTypeListActivity typeListActivity = (TestAnomalyTypeListActivity) this.target;
                // RESULT_OK is set before finish so that the calling activity receives it.
                typeListActivity.setResult(Activity.RESULT_OK);
                typeListActivity.dialog.dismiss();
                typeListActivity.finish();
                break;
            default:
                dialog.dismiss();
                PolicyInChinaDialog policyInChinaDialog = (PolicyInChinaDialog) this.target;
                policyInChinaDialog.finish();
                break;
        }
    }
}
