/*
 * Configures the shared result screen for battery issues 1310 and 1410 through
 * BaseResultFragment's hooks: title, provider, skip event, log tag, a plural per issue id, extra
 * id 10 and the issue id list. onResume reports a notification launch once. observeViewModel fills
 * the header with the issue count and sets the adapter's header text.
 */
package scoreboard;

import android.os.Bundle;
import android.widget.TextView;

import analytics.SALogger;
import app.scoreboard.ScoreBoardItemSpec;
import provider.Provider;

import com.samsung.android.lool.R;

public class BatteryChangeSettingFragment extends BaseResultFragment {
    @Override
    public final int getTitleResId() {
        return R.string.event_BatteryChangeSettingDetail;
    }

    @Override
    public final Provider createProvider() {
        return new ScoreBoardItemSpec(0);
    }

    @Override
    public final int getSkipEventResId() {
        return R.string.eventID_ScoreBoardItem_Skip_Change_Setting;
    }

    @Override
    public final String getLogTag() {
        return "DashBoard.BatteryFix";
    }

    @Override
    public final void initResourceMap() {
        // Keys are the same issue ids registered in initIssueIds; each one maps to its summary
        // plural.
        resourceMap.put(1310, R.plurals.sb_detail_auto_summary_draining_plurals);
        resourceMap.put(1410, R.plurals.sb_detail_auto_summary_crash_plurals);
    }

    @Override
    public final void initExtraIds() {
        this.extraIds.add(10);
    }

    @Override
    public final void initIssueIds() {
        this.issueIds.add(1310);
        this.issueIds.add(1410);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        // The flag is removed once it has been read, so a later onResume of the same fragment does
        // not send the notification-click event again. Missing arguments or a false flag send
        // nothing.
        if (arguments != null && arguments.getBoolean("fromNoti", false)) {
            arguments.remove("fromNoti");
            SALogger.sendEvent(this.context.getString(R.string.screen_AnomalyNotification), this.context.getString(R.string.eventID_Anomaly_Battery_Optimize_Notification_Click_By_User));
        }
    }

    @Override
    public final String getFragmentName() {
        return "BatteryChangeSettingFragment";
    }

    @Override
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Battery_Change_Setting);
    }

    @Override
    public final void observeViewModel() {
        int issueCount = this.adapter.getIssueCount();
        TextView textView = (TextView) this.contentView.findViewById(R.id.header_title);
        // getQuantityString picks the form from the count and also formats the count in; for
        // example, 1 gives the singular form and 3 gives the plural with 3.
        textView.setText(this.context.getResources().getQuantityString(R.plurals.dashboard_battery_issues, issueCount, new Object[]{Integer.valueOf(issueCount)}));
        applyTextStyle(textView);
        // The header string takes the two setting labels as its format arguments, in this order.
        this.adapter.setHeaderText(this.context.getString(R.string.high_battery_usage_title, new Object[]{this.context.getString(R.string.unrestricted_settings), this.context.getString(R.string.optimised_settings)}));
    }
}
