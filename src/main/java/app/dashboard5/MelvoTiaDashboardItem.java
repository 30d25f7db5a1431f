/*
 * Dashboard card whose only content is a line showing whether the switch read by MelvoTiaHandler
 * is on or off. refresh runs on the init task's worker thread and rebuilds that line through
 * updateSummary. updateSummary never reads its report argument, so null is acceptable.
 * createIntent logs a click event and returns an intent limited to this app's own package.
 */
package app.dashboard5;

import android.content.Context;
import android.content.Intent;

import app.caution.MelvoTiaHandler;
import dashboardmodel.DashboardItemData;
import app.logging2.SALogger;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.OptData;

public final class MelvoTiaDashboardItem extends DashboardItem {
    public MelvoTiaDashboardItem(Context context) {
        super(context);
    }

    @Override
    public final void initState() {
        DashboardItemData item = this.itemState;
        item.id = 7;
        item.state = R.string.title_auto_care;
        item.title = this.context.getString(R.string.key_dashboard_auto_optimization);
        item.active = false;
    }

    @Override
    public final void refresh() {
        updateSummary(null);
    }

    @Override
    public final void resetScore() {
        this.itemState.minValue = 0;
    }

    @Override
    public final void updateSummary(OptData optData) {
        DashboardItemData item = this.itemState;
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getString(R.string.auto_care_switch_title));
        sb.append(" : ");
        // The text is the switch title, then " : ", then the localised on or off word; the switch
        // state is read again on every call.
        sb.append(MelvoTiaHandler.isMelvoTiaSwitchOn(this.context) ? this.context.getString(R.string.on) : this.context.getString(R.string.off));
        item.description = sb.toString();
        i(item);
    }

    @Override
    public final boolean canOpenDetail() {
        return true;
    }

    @Override
    public final Intent createIntent() {
        SALogger.insertEventLog(this.context.getResources().getString(R.string.screenID_ScoreBoard), this.context.getString(R.string.eventID_ScoreBoardItem_MelvoTia));
        Intent intent = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY");
        intent.setPackage(this.context.getPackageName());
        return intent;
    }
}
