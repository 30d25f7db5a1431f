/*
 * Dashboard tile for software updates. refreshUpdateState reads two system settings, the update
 * badge count and the last-check time. It stores whether an update is pending and when the last
 * check happened, then rebuilds the description. Between start and stop, two UpdateObservers watch
 * those same settings and call refreshUpdateState on change.
 */
package app.dashboard5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.util.SemLog;

import app.backup.SupportUtils;
import app.dashboarditem.DashboardItemState;
import app.log.LogUtil;
import app.logging2.SALogger;
import app.swupdate.SoftwareUpdateUtils;

public final class SoftwareUpdateCategory extends DashboardItem {
    /**
     * These URIs match the setting names read in refreshUpdateState, so the observers fire exactly
     * when those inputs change.
     */
    public static final Uri fotaBadgeUri = Settings.System.getUriFor("badge_for_fota");
    public static final Uri lastCheckedDateUri = Settings.System.getUriFor("SOFTWARE_UPDATE_LAST_CHECKED_DATE");
    public UpdateObserver badgeObserver;
    public UpdateObserver lastCheckedObserver;
    /**
     * Derived from a badge count above zero. When true, it overrides the last-checked text.
     */
    public boolean hasUpdate;
    /**
     * Epoch milliseconds of the last update check; 0 means unknown.
     */
    public long lastCheckedTime;

    public SoftwareUpdateCategory(Context context) {
        super(context);
    }

    @Override
    public final void initState() {
        final DashboardItemState item = itemState;
        item.id = 8;
        item.state = R.string.title_swupdate;
        item.title = context.getString(R.string.key_dashboard_sw_update);
        item.active = !SupportUtils.isVersionAtLeast180000();
    }

    @Override
    public final void resetScore() {
        DashboardItemState item = itemState;
        item.minValue = 0;
    }

    @Override
    public final boolean canOpenDetail() {
        return SoftwareUpdateUtils.isUpdateSupported(context);
    }

    @Override
    public final Intent createIntent() {
        SALogger.insertEventLog(context.getResources().getString(R.string.screenID_ScoreBoard), context.getString(R.string.eventID_ScoreBoardItem_SoftwareUpdate));
        return SoftwareUpdateUtils.getUpdateIntent(context);
    }

    @Override
    public final void updateSummary(OptData optData) {
        DashboardItemState item = itemState;

        if (this.hasUpdate) {
            item.description = context.getString(R.string.swupdate_available);
        } else {
            String description;
            if (this.lastCheckedTime > 0) {
                long time = System.currentTimeMillis();
                // A check time later than the current clock is not shown as a date. It is logged
                // and the tile asks for a check instead.
                if (this.lastCheckedTime <= time) {
                    description = context.getString(R.string.swupdate_last_checked_at,
                            DateFormat.getLongDateFormat(this.context).format(this.lastCheckedTime));
                } else {
                    Log.w("DashBoard.CategoryLiveData", "Last SW Update check time is " + this.lastCheckedTime + ", but current time is " + time);
                    description = this.context.getString(R.string.swupdate_need_check);
                }
            } else {
                description = this.context.getString(R.string.swupdate_need_check);
            }
            item.description = description;
        }

        i(item);
    }

    @Override
    public final void refresh() {
        refreshUpdateState();
    }

    public final void refreshUpdateState() {
        int badgeCount = Settings.System.getInt(this.context.getContentResolver(), "badge_for_fota", 0);
        LogUtil.logWithPrefix(badgeCount, "get swupdate badgeCount : ", "DashBoard.CategoryLiveData");
        // For example, a badge count of 2 means an update is pending, while 0 or a missing setting
        // means none.
        hasUpdate = badgeCount > 0;

        long lastChecked = Settings.System.getLong(this.context.getContentResolver(), "SOFTWARE_UPDATE_LAST_CHECKED_DATE", 0);
        SemLog.d("DashBoard.CategoryLiveData", "get last swupdate time : " + lastChecked);
        this.lastCheckedTime = lastChecked;
        updateSummary((OptData) null);
    }

    @Override
    public final void start() {
        super.start();
        if (this.badgeObserver == null) {
            this.badgeObserver = new UpdateObserver(this, new Handler(this.context.getMainLooper()), 0);
        }
        // notifyForDescendants is false, so only these exact setting URIs trigger the observers.
        this.context.getContentResolver().registerContentObserver(fotaBadgeUri, false, this.badgeObserver);
        if (this.lastCheckedObserver == null) {
            this.lastCheckedObserver = new UpdateObserver(this, new Handler(this.context.getMainLooper()), 1);
        }
        this.context.getContentResolver().registerContentObserver(lastCheckedDateUri, false, this.lastCheckedObserver);
    }

    @Override
    public final void stop() {
        // Each unregister has its own try, and both fields are set to null whatever happens, so
        // start always registers fresh observers.
        try {
            if (this.badgeObserver != null) {
                this.context.getContentResolver().unregisterContentObserver(this.badgeObserver);
            }
        } catch (RuntimeException e) {
            SemLog.w("DashBoard.CategoryLiveData", "err", e);
        }
        this.badgeObserver = null;
        try {
            if (this.lastCheckedObserver != null) {
                this.context.getContentResolver().unregisterContentObserver(this.lastCheckedObserver);
            }
        } catch (RuntimeException e2) {
            SemLog.w("DashBoard.CategoryLiveData", "err", e2);
        }
        this.lastCheckedObserver = null;
        cancelInitTask();
    }

}
