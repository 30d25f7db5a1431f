package app.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.samsung.android.lool.R;

import app.scoreboard.ScoreBoardItem;
import app.scoreboard.ScoreBoardItemSpec;
import app.logging2.SALogger;

/**
 * Fragment for battery auto fix view, extends AutoFixDashboard for common functionality
 * while adding battery-specific handling and UI elements.
 */
public class BatteryFixFragment extends AutoFixDashboard {

    @Override
    public final void initSummaryMap() {
        SparseIntArray summaryMap = this.summaryMap;
        int anomalyCode;
        int resource;

        // The summary keys 1310 and 1410 are the same codes added in addAnomalyCodes. A code added
        // in one place without the other has no plural summary.
        anomalyCode = 1310;
        resource = R.plurals.sb_detail_auto_summary_draining_plurals;

        // Parameter anomalyCode (1310) is used to map battery draining issue to its plural string resource
        summaryMap.put(anomalyCode, resource);

        anomalyCode = 1410;
        resource = R.plurals.sb_detail_auto_summary_crash_plurals;

        // Parameter anomalyCode (1410) is used to map battery crash issue to its plural string resource
        summaryMap.put(anomalyCode, resource);
    }

    @Override
    public final ScoreBoardItem createItemHelper() {
        int constructorMarker = 0;
        // The constructor argument is always 0.
        ScoreBoardItem item = new ScoreBoardItemSpec(constructorMarker);
        return item;
    }

    @Override
    public final String getLogTag() {
        String tag = "DashBoard.BatteryFix";
        return tag;
    }

    @Override
    public final void updateHeaderText() {
        TextView headerTitle = contentView.findViewById(R.id.header_title);
        // The issue count picks the plural form and is also its format argument; for example, 1
        // and 2 can give different wording.
        int count = this.optDataHandler.getIssueCount();

        Resources resources = this.context.getResources();
        int pluralsRes = R.plurals.dashboard_battery_issues;

        // Parameter count (int) is used to select the appropriate plural form for battery issues string
        Object[] formatArgs = new Object[1];
        formatArgs[0] = count;
        String questionText = resources.getQuantityString(pluralsRes, count, formatArgs);

        headerTitle.setText(questionText);
        setLocalizedText(headerTitle);

        // pass the high battery usage title to the data handler
        Context context = this.context;
        Object[] cardArgs = new Object[2];
        // The warning text is built from the two settings names, in the order unrestricted, then
        // optimised.
        cardArgs[0] = this.context.getString(R.string.unrestricted_settings);
        cardArgs[1] = this.context.getString(R.string.optimised_settings);

        // Parameter cardArgs (Object[]) is used to format battery usage warning string with setting names
        String outText = context.getString(R.string.high_battery_usage_title, cardArgs);
        // The handler gets the description each time the header text is refreshed.
        this.optDataHandler.setDescription(outText);
    }

    @Override
    public final void addIgnoredCode() {
        // Code 10 is ignored for this fragment.
        Integer value = 10;

        this.ignoredCodes.add(value);
    }

    @Override
    public final void addAnomalyCodes() {
        int anomalyCode;
        // These two codes must match the keys put into summaryMap in initSummaryMap.
        Integer value = 1310;

        this.anomalyCodes.add(value);

        anomalyCode = 1410;
        Integer value2 = anomalyCode;

        // Parameter value2 (1410) is used to add battery crash anomaly code to anomaly codes list
        this.anomalyCodes.add(value2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Bundle args = this.getArguments();

        if (args != null) {
            String key = "fromNoti";
            boolean defaultValue = false;
            boolean fromNoti = args.getBoolean(key, defaultValue);

            if (fromNoti) {
                // The flag is removed from the arguments after its first read, so a notification
                // click is logged once and not again on every later resume.
                args.remove(key);

                // Log the notification click
                Context context = this.context;
                int screenId = R.string.screen_AnomalyNotification;
                String screenIdStr = context.getString(screenId);

                int eventId = R.string.eventID_Anomaly_Battery_Optimize_Notification_Click_By_User;
                String eventIdStr = context.getString(eventId);

                // This is logged as a background event, separate from the screen and skip ids
                // below.
                SALogger.insertBackgroundEventLog(screenIdStr, eventIdStr);
            }
        }
    }

    @Override
    public final int getEventId() {
        int eventId = R.string.event_BatteryChangeSettingDetail;
        return eventId;
    }

    @Override
    public final String getFragmentName() {
        String trackingName = "BatteryChangeSettingFragment";
        return trackingName;
    }

    @Override
    public final String getScreenId() {
        Context context = this.context;
        int screenId = R.string.screenID_ScoreBoard_Result_Battery_Change_Setting;
        return context.getString(screenId);
    }

    @Override
    public final int getSkipEventId() {
        int skipEventId = R.string.eventID_ScoreBoardItem_Skip_Change_Setting;
        return skipEventId;
    }
}
