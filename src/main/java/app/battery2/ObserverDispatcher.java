/*
 * Routes one observer type to three kinds of target, chosen by kind. Kind 0 updates a
 * BatterySleepChargingViewModel's battery level, kind 1 hands battery state to a BatteryInfoCard,
 * and any other value handles a scan result for a DashboardFragment. target must match the kind,
 * because each branch casts it without checking.
 */
package app.battery2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.samsung.android.lool.R;

import java.util.ArrayList;

import analytics.SALogger;
import app.battery5.TaskState;
import rl.EnumEntryList;
import collections.iter.EnumEntryIterator;
import app.dashboard2.ErrorType;
import app.dashboard2.ScoreResult;
import scoreboard.CategoryView;
import scoreboard.DashboardFragment;
import ui.BatteryInfoCard;
import viewmodel.DataObserver;

public final class ObserverDispatcher implements DataObserver {
    public final int kind;
    public final Object target;

    public ObserverDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (this.kind) {
            case 0: {
                TaskState batteryInfoState = (TaskState) arg;
                BatterySleepChargingViewModel viewModel = (BatterySleepChargingViewModel) this.target;
                // The level is read from TaskState.mode, and a refresh runs only when it differs
                // from the stored level. Example: 80 followed by 80 skips the refresh, while 80
                // followed by 100 refreshes and turns sleep charging off.
                int newLevel = batteryInfoState.mode;
                int currentLevel = viewModel.batteryLevel;
                viewModel.batteryLevel = newLevel;
                if (currentLevel != newLevel) {
                    viewModel.refreshSleepChargingState();
                }
                return;
            }
            case 1: {
                TaskState batteryInfoState = (TaskState) arg;
                BatteryInfoCard card = (BatteryInfoCard) this.target;
                card.batteryState = batteryInfoState;
                // The new state is kept even when the card is not ready; only a ready card redraws
                // now.
                if (card.isReady()) {
                    card.update(card.cardView);
                    return;
                }
                return;
            }
            default: {
                ScoreResult scoreResult = (ScoreResult) arg;
                DashboardFragment fragment = (DashboardFragment) this.target;
                // A null result is logged and ignored before any fragment field is touched.
                if (scoreResult == null) {
                    Log.e("DashBoard.Fragment", "scoreResult null");
                    return;
                }
                int scanStatus = scoreResult.resultType;
                int scanType = scoreResult.extra;
                fragment.scanStatus = scanStatus;
                Log.i("DashBoard.Fragment", "scan result status : " + com.samsung.android.rubin.sdk.module.fence.a_2.u(scanStatus) + ", scanType : " + scanType);
                // Scan types 5000 and 6000 return after only recording the status, so the header,
                // animations and analytics are skipped; the log calls these routine requests.
                if (5000 == scanType || 6000 == scanType) {
                    Log.i("DashBoard.Fragment", "request from routine, return");
                    return;
                }
                // z is true only for status 2 with scan type 2001; it is passed to the header and
                // picks message 1001 over 1002.
                boolean z = scanStatus == 2 && 2001 == scanType;
                if (fragment.headerController != null) {
                    fragment.headerController.updateViews(scoreResult, z);
                }
                if (fragment.scanManager != null) {
                    CategoryView dashBoardScanManager = fragment.scanManager;
                    Handler mainHandler = dashBoardScanManager.mainHandler;
                    Handler animHandler = dashBoardScanManager.highlightHandler;
                    // Only statuses 2 and 4 reach the animation handling; any other status is
                    // logged and skipped.
                    if (scanStatus == 2 || scanStatus == 4) {
                        // A queued 1001 or 1002 message means an earlier result is still pending,
                        // so this result sends nothing and leaves the posted tasks alone.
                        if (animHandler.hasMessages(1001) || animHandler.hasMessages(1002)) {
                            Log.w("DashBoard.CategoryView", "SCANNED msg is in queue, skip this scanResult");
                        } else {
                            // Pending animation and default tasks are cancelled for both statuses,
                            // but only status 2 sends a new message; status 4 only stops them.
                            mainHandler.removeCallbacks(dashBoardScanManager.scanAnimationTask);
                            mainHandler.removeCallbacks(dashBoardScanManager.scanDefaultTask);
                            Message msg = new Message();
                            if (scanStatus != 4 && scanStatus == 2) {
                                msg.what = z ? 1001 : 1002;
                                animHandler.sendMessage(msg);
                            }
                        }
                    } else {
                        Log.w("DashBoard.CategoryView", "skip other status: ".concat(com.samsung.android.rubin.sdk.module.fence.a_2.u(scanStatus)));
                    }
                }
                // Welnetix handling, scrolling and analytics run only for status 2. An error status
                // of -1 skips the analytics event.
                if (scanStatus == 2) {
                    fragment.handleFixNowWelnetix();
                    fragment.scrollToRequestedSection();
                    // getScore supplies the value logged as status, and getStatusFlags supplies
                    // the mask logged as reason.
                    int errorStatus = fragment.scanViewModel.getScore();
                    if (errorStatus != -1) {
                        long issueTypeValue = fragment.scanViewModel.getStatusFlags();
                        String[] eventKeys = {"status", "reason"};
                        String[] eventValues = {String.valueOf(errorStatus), String.valueOf(issueTypeValue)};
                        // The analytics event carries only dimensions, keyed status and reason,
                        // under the fragment's screen id.
                        SALogger.sendEventWithDimensionsOnly(fragment.screenId, fragment.getString(R.string.eventID_ScoreBoard_Scan_Result), eventKeys, eventValues);
                        StringBuilder sb = new StringBuilder();
                        sb.append("Error Status logging : ").append(errorStatus).append(", issue type logging value : ").append(issueTypeValue).append(", issue type description: ");
                        ArrayList issueTypeNames = new ArrayList();
                        EnumEntryList issueTypeSet = ErrorType.entries;
                        EnumEntryIterator it = new EnumEntryIterator(issueTypeSet);
                        while (it.hasNext()) {
                            ErrorType type = (ErrorType) it.next();
                            // issueTypeValue is a bit mask, and every ErrorType sharing a bit with
                            // it is listed. For example, a value of 5 lists the types whose masks
                            // hold bit 1 or bit 4.
                            if ((type.mask & issueTypeValue) != 0) {
                                issueTypeNames.add(type.name());
                            }
                        }
                        sb.append(issueTypeNames);
                        Log.i("DashBoard.Fragment", sb.toString());
                    }
                }
                return;
            }
        }
    }
}
