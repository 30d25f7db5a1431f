/*
 * Keeps the battery card of the dashboard in step with three inputs: readings placed in
 * batteryInfo, per-type app reports passed to updateSummary, and counts from a background
 * BatteryScanTask. applyBatteryBar turns the current reading into text, icon and bar colours on
 * the shared itemState, and it snapshots the reading in lastBatteryInfo so it can report whether
 * the shown values changed. g hands updateListener to liveData and loads the first reading before
 * the base class starts its init task, whose refresh launches the scan. h passes updateListener to
 * liveData.j and cancels that init task. Scan results come back through scanAbnormalAppListener to
 * updateAbnormalCounts in onPostExecute, on the main thread.
 */
package app.dashboard5;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.sm.battery.BatteryInfoManager;
import app.battery5.TaskState;
import dashboardmodel.DashboardItemData;
import app.common.ui.CallbackDispatcher;
import app.logging2.SALogger;
import app.dashboard.DispatchCallback;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Collection;

public final class BatteryDashboardItem extends DashboardItem {
    /**
     * Latest reading; applyBatteryBar leaves itemState untouched while it is null. Its fields feed
     * description and priority (mode), actionLabel (message) and timestamp (done), and its
     * cancelled, paused and finished flags choose the icon.
     */
    public TaskState batteryInfo;
    /**
     * Copy of the reading last treated as changed; g replaces it with a fresh TaskState(0) each
     * time the item becomes active.
     */
    public TaskState lastBatteryInfo;
    /**
     * Holds this item so BatteryScanTask can hand its counts back through getRef; each refresh
     * passes it to the new task.
     */
    public final CallbackDispatcher scanAbnormalAppListener = new CallbackDispatcher(20, this);
    /**
     * Newest scan. refresh cancels it before starting another, so only the last started task
     * reaches onPostExecute and reports counts.
     */
    public BatteryScanTask scanTask;
    /**
     * Apps per error type, keyed by the errorType that updateSummary receives; a type keeps its
     * last list until a report with non-null apps replaces it.
     */
    public final SparseArray errorTypeLists = new SparseArray();
    public final DispatchCallback updateListener = new DispatchCallback(2, this);

    /**
     * Sets flag bit 4 when at least one abnormal app was found and bit 8 when at least one crashed
     * app was; a zero or negative count clears the bit. It then reapplies the battery bar before
     * passing itemState to i. Example: counts 3 and 0 set 4 and clear 8.
     */
    public static void updateAbnormalCounts(BatteryDashboardItem item, int abnormalAppCount, int crashedAppCount) {
        DashboardItemData icon = item.itemState;
        SemLog.i("DashBoard.CategoryLiveData", "mScanAbnormalAppListener, abnormalAppCount : " + abnormalAppCount + ", crashedAppCount : " + crashedAppCount);
        if (abnormalAppCount <= 0) {
            icon.clearFlags(4);
        } else {
            icon.setFlags(4);
        }
        if (crashedAppCount <= 0) {
            icon.clearFlags(8);
        } else {
            icon.setFlags(8);
        }
        item.applyBatteryBar();
        item.i(icon);
    }

    public BatteryDashboardItem(Context context) {
        super(context);
    }

    /**
     * Called from the DashboardItem constructor before this class's field initializers run, so it
     * may use only itemState and context; errorTypeLists and both listeners are still null at this
     * point.
     */
    @Override
    public final void initState() {
        DashboardItemData item = this.itemState;
        item.id = 1;
        item.state = R.string.title_battery;
        item.level = R.drawable.ic_battery;
        item.title = this.context.getString(R.string.key_dashboard_battery);
    }

    @Override
    public final void resetScore() {
        this.itemState.minValue = 12;
    }

    /**
     * Stores the icon resource in total, the resolved colour int (not the resource id) in count,
     * and the two bar gradient colours in valueArray; every caller passes the start colour first
     * and the end colour second.
     */
    public final void setIconAndColors(int resId, int resColor, int[] colors) {
        DashboardItemData icon = this.itemState;
        icon.valueArray = colors;
        icon.total = resId;
        icon.count = this.context.getColor(resColor);
    }

    /**
     * Order matters: the snapshot is reset and updateListener handed to liveData before the first
     * reading is loaded, and only then does super.g start the init task that runs refresh and the
     * app scan.
     */
    @Override
    public final void g() {
        this.lastBatteryInfo = new TaskState(0);
        BatteryInfoManager.getInstance(this.context).liveData.f(this.updateListener);
        BatteryInfoManager.getInstance(this.context).liveData.loadInitialBatteryInfo();
        super.g();
    }

    /**
     * Calls cancelInitTask directly instead of super.h, so the base stop hook is not reached from
     * here, and scanTask is left as it is.
     */
    @Override
    public final void h() {
        BatteryInfoManager.getInstance(this.context).liveData.j(this.updateListener);
        cancelInitTask();
    }

    /**
     * Merges one report into the per-type lists and rebuilds the card summary from all of them.
     * errorType doubles as the flag bit: a non-zero errorStatus sets it and zero clears it.
     */
    @Override
    public final void updateSummary(com.samsung.android.sm.score.data.OptData data) {
        int detectType = data.errorType;
        boolean hasOptions;
        if (data.errorStatus != 0) {
            hasOptions = true;
        } else {
            hasOptions = false;
        }
        DashboardItemData icon = this.itemState;
        if (hasOptions) {
            icon.setFlags(detectType);
        } else {
            icon.clearFlags(detectType);
        }
        // A null apps list keeps the type's previous list, so the flag can change while the listed
        // apps stay the same.
        if (data.apps != null) {
            this.errorTypeLists.put(detectType, new ArrayList(data.apps));
        }
        // children is rebuilt from scratch as the concatenation of all lists in ascending key
        // order; an app listed under two types appears twice and counts twice in appCount.
        ArrayList children = icon.children;
        children.clear();
        int i = 0;
        for (i = 0; i < this.errorTypeLists.size(); i++) {
            children.addAll((Collection) this.errorTypeLists.valueAt(i));
        }
        Log.i("DashBoard.CategoryLiveData", "Battery, updateIconStatus, errorType : " + detectType + ", icon errorStatus : " + icon.flags);
        int resId = 0;
        detectType = -1;
        int appCount = children.size();
        i = 0;
        // Counts the types that have at least one app. detectType ends as the largest such key,
        // because SparseArray iterates its keys in ascending order.
        for (int i2 = 0; i2 < this.errorTypeLists.size(); i2++) {
            ArrayList list = (ArrayList) this.errorTypeLists.valueAt(i2);
            if (!(list == null || list.isEmpty())) {
                i++;
                detectType = this.errorTypeLists.keyAt(i2);
            }
        }
        // Two or more types give the generic issues plural; exactly one type gives the crash
        // plural for type 8 and the draining plural otherwise. Example: type 4 with 2 apps and
        // type 8 with 1 app give i = 2 and appCount 3, so the issues text for 3; type 8 alone with
        // 1 app gives the crash text for 1.
        if (i >= 2) {
            resId = R.plurals.sb_detail_dashboard_summary_app_issues_plurals;
        } else if (i == 1) {
            if (detectType == 8) {
                resId = R.plurals.sb_detail_auto_summary_crash_plurals;
            } else {
                resId = R.plurals.sb_detail_dashboard_summary_draining_plurals;
            }
        }
        // When no type has apps, resId stays 0 and the previous summary is kept.
        if (resId != 0) {
            icon.summary = this.context.getResources().getQuantityString(resId, appCount, new Object[]{Integer.valueOf(appCount)});
        }
        applyBatteryBar();
        i(icon);
    }

    @Override
    public final boolean canOpenDetail() {
        return true;
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sm.ACTION_BATTERY");
        // The logged value is itemState.timestamp, which applyBatteryBar copies from
        // batteryInfo.done; the returned intent carries only an action.
        SALogger.insertEventLogWithValue(this.screenId, this.context.getString(R.string.eventID_ScoreBoardItem_Battery), this.itemState.timestamp);
        return intent;
    }

    /**
     * Returns true only when one of the compared values differs from the snapshot.
     */
    public final boolean applyBatteryBar() {
        boolean changed = false;
        if (this.batteryInfo != null) {
            String text;
            String format = this.context.getString(R.string.battery_protection_maximum_threshold_percent);
            // An empty or malformed format string falls back to the bare number, so a formatting
            // error never leaves description unset; mode 85 then shows as 85.
            if (format.isEmpty()) {
                text = String.valueOf(this.batteryInfo.mode);
            } else {
                try {
                    text = String.format(format, new Object[]{Integer.valueOf(this.batteryInfo.mode)});
                } catch (Exception e) {
                    text = String.valueOf(this.batteryInfo.mode);
                }
            }
            DashboardItemData batteryItem = this.itemState;
            batteryItem.description = text;
            batteryItem.actionLabel = this.batteryInfo.message;
            batteryItem.priority = this.batteryInfo.mode;
            batteryItem.timestamp = this.batteryInfo.done;
            // The branches are checked in order, so cancelled wins over paused and paused over
            // finished. Finished and the default branch show no icon (0), and finished paints both
            // gradient ends in the low colour.
            if (this.batteryInfo.cancelled) {
                setIconAndColors(R.drawable.charging_icon_dashboard, R.color.bar_graph_battery_charging_color_theme, new int[]{this.context.getColor(R.color.bar_graph_battery_start_color_theme), this.context.getColor(R.color.bar_graph_battery_end_color_theme)});
            } else if (this.batteryInfo.paused) {
                setIconAndColors(R.drawable.battery_protection_icon_dashboard, R.color.dashboard_category_sub_text_color, new int[]{this.context.getColor(R.color.bar_graph_battery_start_color_theme), this.context.getColor(R.color.bar_graph_battery_end_color_theme)});
            } else if (this.batteryInfo.finished) {
                setIconAndColors(0, R.color.bar_graph_battery_low_color_theme, new int[]{this.context.getColor(R.color.bar_graph_battery_low_color_theme), this.context.getColor(R.color.bar_graph_battery_low_color_theme)});
            } else {
                setIconAndColors(0, R.color.dashboard_category_sub_text_color, new int[]{this.context.getColor(R.color.bar_graph_battery_start_color_theme), this.context.getColor(R.color.bar_graph_battery_end_color_theme)});
            }
            // notify only when the shown battery values differ from the last snapshot
            if (this.lastBatteryInfo == null || !(this.lastBatteryInfo.failed == this.batteryInfo.failed && this.lastBatteryInfo.skipped == this.batteryInfo.skipped && this.lastBatteryInfo.mode == this.batteryInfo.mode && this.lastBatteryInfo.done == this.batteryInfo.done && this.lastBatteryInfo.total == this.batteryInfo.total)) {
                changed = true;
            }
            SemLog.i("DashBoard.CategoryLiveData", "Battery, notify ? " + changed);
            // Only failed, skipped, mode, done and total decide a change, yet the snapshot copies
            // every field. A new object is built, so later changes to batteryInfo's fields do not
            // reach it.
            if (changed) {
                TaskState lastInfo = new TaskState(this.batteryInfo.mode);
                lastInfo.done = this.batteryInfo.done;
                lastInfo.total = this.batteryInfo.total;
                lastInfo.failed = this.batteryInfo.failed;
                lastInfo.skipped = this.batteryInfo.skipped;
                lastInfo.message = this.batteryInfo.message;
                lastInfo.detail = this.batteryInfo.detail;
                lastInfo.cancelled = this.batteryInfo.cancelled;
                lastInfo.paused = this.batteryInfo.paused;
                lastInfo.finished = this.batteryInfo.finished;
                this.lastBatteryInfo = lastInfo;
            }
        }
        return changed;
    }

    @Override
    public final void refresh() {
        // Runs on the init task's worker thread. cancel(true) may interrupt the old scan, and a
        // failure while cancelling is only logged, so a new scan still starts.
        try {
            if (this.scanTask != null) {
                this.scanTask.cancel(true);
                this.scanTask = null;
            }
        } catch (Exception e) {
            SemLog.w("DashBoard.CategoryLiveData", "cancel task error", e);
        }
        this.scanTask = new BatteryScanTask(this.context, this.scanAbnormalAppListener);
        this.scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
