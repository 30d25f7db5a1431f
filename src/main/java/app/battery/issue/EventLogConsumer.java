/*
 * Sends analytics events for one battery issue entity and serves as a forEach consumer over the
 * selected entries. Each entity produces a dimension event carrying its issue type and package
 * name under the battery main screen. Action 0 uses the doze allow fix detail event id, and any
 * other action uses the anomaly fix detail id. When the host's pendingDayIndex is 1, a second
 * event carrying the package name is sent under the anomaly notification screen, with a change
 * settings or fix event id to match the action.
 */
package app.battery.issue;

import android.content.Context;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom40;

import java.util.function.Consumer;

import analytics.SALogger;

public final class EventLogConsumer implements Consumer {
    public final int action;
    public final BatteryIssueFragment host;

    public EventLogConsumer(BatteryIssueFragment host, int i) {
        this.action = i;
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.action;
        BatteryIssueFragment fragment2 = this.host;
        BatteryIssueEntity entity = (BatteryIssueEntity) obj;
        switch (i) {
            case 0:
                Custom40 interpolator = BatteryIssueFragment.interpolator;
                fragment2.getClass();

                // Keys and values pair by index. For issueType 4 in com.x, the event carries
                // type=4 and det=com.x.
                String[] details = {"type", "det"};
                String[] values = {Integer.toString(entity.issueType), entity.packageName};
                Context context = fragment2.context;
                int screenId = R.string.screenID_BatteryMain;
                String mainScreenId = context.getString(screenId);
                int eventId = R.string.eventID_BatteryDozeAllowFixDetail;
                String eventIdString = context.getString(eventId);

                SALogger.sendEventWithDimensionsOnly(mainScreenId, eventIdString, details, values);

                // The extra anomaly event is sent only when pendingDayIndex equals 1. For any
                // other value only the dimension event above goes out.
                if (fragment2.pendingDayIndex == 1) {
                    String detail = context.getResources().getString(R.string.screen_AnomalyNotification);
                    int anomalyEventId = R.string.eventID_Anomaly_BatteryIssue_ChangeSettings_PackageName;
                    String anomalyEventIdString = context.getString(anomalyEventId);

                    SALogger.sendEventWithDetailOnly(detail, anomalyEventIdString, entity.packageName);
                }
                break;

            // This branch mirrors case 0 step by step, differing only in the two event ids it
            // sends.
            default:
                Custom40 interpolator2 = BatteryIssueFragment.interpolator;
                fragment2.getClass();

                String[] fixDetails = {"type", "det"};
                String[] fixValues = {Integer.toString(entity.issueType), entity.packageName};
                Context fixContext = fragment2.context;
                int screenID = R.string.screenID_BatteryMain;
                String screen = fixContext.getString(screenID);
                int fixEventId = R.string.event_BatteryAnomalyFixDetail;
                String fixEventIdString = fixContext.getString(fixEventId);

                SALogger.sendEventWithDimensionsOnly(screen, fixEventIdString, fixDetails, fixValues);

                if (fragment2.pendingDayIndex == 1) {
                    String anomalyDetail = fixContext.getResources().getString(R.string.screen_AnomalyNotification);
                    int anomalyEvent = R.string.eventID_Anomaly_BatteryIssue_Fix_PackageName;
                    String anomalyEventString = fixContext.getString(anomalyEvent);

                    SALogger.sendEventWithDetailOnly(anomalyDetail, anomalyEventString, entity.packageName);
                }
                break;
        }
    }
}
