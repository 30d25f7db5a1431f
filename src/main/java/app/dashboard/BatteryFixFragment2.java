/*
 * Specializes AutoFixDashboard for battery issues. The header shows the pluralized issue count
 * from issueViewModel, and fixed strings and resource ids give the screen name, log tag and
 * analytics events. Two issue ids are registered along with their summary plurals, and the card
 * view model is a SettingsPolicy built with 25.
 */
package app.dashboard;

import android.widget.TextView;

import com.samsung.android.lool.R;

import app.scoreboard.ScoreBoardItem;
import settings.SettingsPolicy;

public class BatteryFixFragment2 extends AutoFixDashboard {
    @Override
    public final void bindHeaderTitle() {
        int count = this.issueViewModel.getIssueCount();
        TextView textView = (TextView) this.rootView.findViewById(R.id.header_title);
        // The count serves as both the plural selector and the format argument, so 1 picks the
        // singular form and 3 renders as a plural containing "3".
        textView.setText(this.context.getResources().getQuantityString(R.plurals.dashboard_battery_issues, count, Integer.valueOf(count)));
        applyHeaderTitle(textView);
    }

    @Override
    public final String getFragmentName() {
        return "BatteryFixFragment";
    }

    @Override
    public final int getSkipEventResId() {
        return R.string.eventID_ScoreBoardItem_Skip_Sleep;
    }

    @Override
    public final int getDetailEventResId() {
        return R.string.event_BatteryAnomalyFixDetail;
    }

    @Override
    public final String getLogTag() {
        return "DashBoard.BatteryFix";
    }

    @Override
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Battery);
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final void fillIssueIds() {
        // Ids 1110 and 1210 are the same keys that fillSummaryPluralMap maps to summary plurals.
        this.issueIds.add(1110);
        this.issueIds.add(1210);
    }

    @Override
    public final void fillSummaryPluralMap() {
        this.summaryPluralMap.put(1110, R.plurals.sb_detail_auto_summary_draining_plurals);
        this.summaryPluralMap.put(1210, R.plurals.sb_detail_auto_summary_crash_plurals);
    }

    @Override
    public final ScoreBoardItem createCardViewModel() {
        return new SettingsPolicy(25);
    }
}
