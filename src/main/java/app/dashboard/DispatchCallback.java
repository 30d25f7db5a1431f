/*
 * Routes change callbacks to one of four targets, chosen by the type given at construction. Type 0
 * delivers scan ScoreResults to a DashboardFragment, types 1 and 2 deliver TaskState updates to a
 * sleep-charging view model or a battery dashboard item, and any other type delivers an app list
 * to AppRestrictionActivity. Payload and target are cast to the classes that branch expects, so a
 * mismatched type and target pair fails with ClassCastException on the first callback. For scan
 * results it records the fragment's status, drives the category view through its message handler,
 * requests a highlight and logs the outcome.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.module.fence.a_2;
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.battery.MultiTypeHandler;
import app.battery5.TaskState;
import app.dashboard2.ErrorType;
import app.dashboard2.ScoreResult;
import app.dashboard5.BatteryDashboardItem;
import app.excepted.ui.ItemFilter;
import app.notification.NotificationHelper;
import app.logging2.SALogger;
import app.restrict.BatterySleepChargingViewModel;
import app.selectlist.SearchMode;
import app.util.IntentUtils;
import rl.EnumEntryList;
import collections.iter.EnumEntryIterator;
import dashboard.model.DashboardItem;
import lifecycle.ResultCallback;

public final class DispatchCallback implements ResultCallback {
    /**
     * Selects the branch in onChanged, and with it the class expected for both the target and the
     * payload.
     */
    public final int type;
    public final Object target;

    public DispatchCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        NestedScrollView nestedScrollView;
        switch (this.type) {
            case 0:
                ScoreResult scoreResult = (ScoreResult) obj;
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                // A null result is only logged, and mScanStatus keeps its previous value.
                if (scoreResult == null) {
                    Log.e("DashBoard.Fragment", "scoreResult null");
                    return;
                }
                int status = scoreResult.resultType;
                int scanType = scoreResult.extra;
                // The status is stored before the check below, so results with scanType 5000 or
                // 6000 still update mScanStatus but change no views.
                dashboardFragment.mScanStatus = status;
                Log.i("DashBoard.Fragment", "scan result status : " + a_2.t(status) + ", scanType : " + scanType);
                if (5000 == scanType || 6000 == scanType) {
                    Log.i("DashBoard.Fragment", "request from routine, return");
                    return;
                }
                // Animation is used only for a status 2 result of scan type 2001; a status 2
                // result of any other scan type takes the non-animated path.
                boolean withAnimation = status == 2 && 2001 == scanType;
                StatusView dashboardController = dashboardFragment.mViewHolder;
                if (dashboardController != null) {
                    dashboardController.updateViews(scoreResult, withAnimation);
                }
                ScoreCategoryView scoreCategoryView = dashboardFragment.mPresenter;
                if (scoreCategoryView != null) {
                    Handler handler = scoreCategoryView.mainHandler;
                    MultiTypeHandler multiTypeHandler = scoreCategoryView.messageHandler;
                    if (status == 2 || status == 4) {
                        // A queued 1001 or 1002 means an earlier result has not been applied yet,
                        // so this result is dropped rather than queued behind it.
                        if (multiTypeHandler.hasMessages(1001) || multiTypeHandler.hasMessages(1002)) {
                            Log.w("DashBoard.CategoryView", "SCANNED msg is in queue, skip this scanResult");
                        } else {
                            // Pending animation and state-reset runnables are cancelled so a stale
                            // 500 ms or 250 ms post cannot run after the new result; a status 4
                            // result stops here without sending a message.
                            handler.removeCallbacks(scoreCategoryView.scanAnimationRunnable);
                            handler.removeCallbacks(scoreCategoryView.resetStateRunnable);
                            Message message = new Message();
                            if (status == 2) {
                                // A 1001 message leads handleMessage to start the animated update
                                // after a delay, while 1002 updates the item views at once.
                                message.what = withAnimation ? 1001 : 1002;
                                multiTypeHandler.sendMessage(message);
                            }
                        }
                    } else {
                        Log.w("DashBoard.CategoryView", "skip other status: ".concat(a_2.t(status)));
                    }
                }
                if (status == 2) {
                    dashboardFragment.handleWelnetixFixRequest();
                    Activity activity = dashboardFragment.getActivity();
                    // Highlighting needs an attached activity, a presenter, a launch intent and
                    // the scroll view in the layout; if any of these is missing, the step is
                    // skipped.
                    if (activity != null && dashboardFragment.mPresenter != null && activity.getIntent() != null && (nestedScrollView = (NestedScrollView) activity.findViewById(R.id.dc_app_compat_scroll_view)) != null) {
                        ScoreCategoryView scoreCategoryView2 = dashboardFragment.mPresenter;
                        Intent intent = activity.getIntent();
                        MultiTypeHandler multiTypeHandler2 = scoreCategoryView2.messageHandler;
                        if (intent != null) {
                            int highlightId = -1;
                            String targetKey = IntentUtils.getTargetKey(intent);
                            // The first item whose title equals the intent's target key supplies
                            // the id; with no key or no match, highlightId stays -1 and no message
                            // is sent.
                            if (targetKey != null) {
                                Iterator it = scoreCategoryView2.items.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    DashboardItem dashboardItem = (DashboardItem) it.next();
                                    if (targetKey.equals(dashboardItem.title)) {
                                        highlightId = dashboardItem.id;
                                        break;
                                    }
                                }
                            }
                            if (highlightId >= 0) {
                                // The id travels in arg1 of a 1003 message, which handleMessage
                                // re-sends every 100 ms until the view is in state 1 or 3.
                                multiTypeHandler2.sendMessage(multiTypeHandler2.obtainMessage(1003, highlightId, 0));
                            }
                        }
                    }
                    int errorStatus = dashboardFragment.mScanViewModel.getScore();
                    // A score of -1 skips both the scan-result analytics event and the log line.
                    if (errorStatus != -1) {
                        long issueTypes = dashboardFragment.mScanViewModel.getStatusFlags();
                        // Dimension names and values are parallel arrays: status gets the score
                        // and reason gets the issue flags, both as decimal strings.
                        String[] strArr = {"status", "reason"};
                        String[] strArr2 = new String[2];
                        strArr2[0] = String.valueOf(errorStatus);
                        strArr2[1] = String.valueOf(issueTypes);
                        SALogger.insertCustomDimensionLog(dashboardFragment.mScreenId, dashboardFragment.getString(R.string.eventID_ScoreBoard_Scan_Result), strArr, strArr2);
                        StringBuilder builder = new StringBuilder("Error Status logging : ").append(errorStatus)
                                .append(", issue type logging value : ").append(issueTypes)
                                .append(", issue type description: ");
                        ArrayList errorNames = new ArrayList();
                        EnumEntryList entries = ErrorType.entries;
                        EnumEntryIterator entryIterator = new EnumEntryIterator(entries);
                        // Every ErrorType whose mask shares a bit with the flags is named, in
                        // entry order; flags matching two masks list two names, and flags of 0 log
                        // an empty list.
                        while (entryIterator.hasNext()) {
                            ErrorType errorType = (ErrorType) entryIterator.next();
                            if ((errorType.mask & issueTypes) != 0L) {
                                errorNames.add(errorType.name());
                            }
                        }
                        Log.i("DashBoard.Fragment", builder.append(errorNames).toString());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                TaskState taskState = (TaskState) obj;
                BatterySleepChargingViewModel batterySleepChargingViewModel = (BatterySleepChargingViewModel) this.target;
                // The stored level is always replaced, but sleep charging is refreshed only when
                // the level changed; a repeat of the same mode does nothing more.
                int newLevel = taskState.mode;
                int oldLevel = batterySleepChargingViewModel.batteryLevel;
                batterySleepChargingViewModel.batteryLevel = newLevel;
                if (oldLevel != newLevel) {
                    batterySleepChargingViewModel.refreshSleepCharging();
                    return;
                }
                return;
            case 2:
                TaskState taskState2 = (TaskState) obj;
                BatteryDashboardItem batteryDashboardItem = (BatteryDashboardItem) this.target;
                batteryDashboardItem.batteryInfo = taskState2;
                // The item is rebound only when applyBatteryBar reports true; otherwise the new
                // TaskState is stored without a rebind.
                if (batteryDashboardItem.applyBatteryBar()) {
                    batteryDashboardItem.i(batteryDashboardItem.item);
                    return;
                }
                return;
            default:
                List list = (List) obj;
                AppRestrictionActivity appRestrictionActivity = (AppRestrictionActivity) this.target;
                // A null list leaves the loading flag set, but the mode handling and cleanup below
                // still run.
                if (list != null) {
                    appRestrictionActivity.listPresenter.loading = false;
                }
                // Add, delete and search modes restart the same mode and restore the saved
                // selection; this must happen before pendingSelection is cleared below.
                if (appRestrictionActivity.mode == SearchMode.ADD || appRestrictionActivity.mode == SearchMode.DELETE || appRestrictionActivity.mode == SearchMode.SEARCH) {
                    appRestrictionActivity.startMode(appRestrictionActivity.mode);
                    appRestrictionActivity.listPresenter.restoreSelection(appRestrictionActivity.pendingSelection);
                } else if (appRestrictionActivity.mode == SearchMode.NORMAL) {
                    int activityType = appRestrictionActivity.activityType;
                    ArrayList arrayList;
                    // Activity type 4 lists apps through getAppsByState(4, 1); every other type
                    // calls getApps with the type itself.
                    if (activityType == 4) {
                        arrayList = appRestrictionActivity.restrictViewModel.getAppsByState(4, 1);
                    } else {
                        arrayList = appRestrictionActivity.restrictViewModel.getApps(activityType);
                    }
                    // Checked states are set on the list before the presenter receives it.
                    AppRestrictionActivity.updateCheckedState(appRestrictionActivity, appRestrictionActivity.activityType, arrayList);
                    appRestrictionActivity.listPresenter.setItems(arrayList);
                }
                // Whatever mode was active, each delivery leaves the activity in NORMAL mode with
                // no pending selection.
                appRestrictionActivity.mode = SearchMode.NORMAL;
                appRestrictionActivity.pendingSelection = null;
                if (appRestrictionActivity.activityType == 1) {
                    // For activity type 1, notification 1002 is cancelled when it is showing and
                    // the list is null or has no app restricted as malicious.
                    if ((list == null || list.stream().noneMatch(new ItemFilter(21))) && NotificationHelper.isNotificationActive(appRestrictionActivity.activity, "SUSPICIOUS_APP_NOTIFICATION", 1002)) {
                        NotificationHelper.cancelNotification(appRestrictionActivity.activity, 1002);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
