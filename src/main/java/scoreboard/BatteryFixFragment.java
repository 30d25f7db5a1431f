/*
 * Supplies BaseResultFragment's hooks for the battery anomaly screen: title, provider, skip event,
 * log tag, a plural per issue id and the matching issue ids. Unlike the change-setting screen, it
 * sends no notification event on resume and sets no adapter header text.
 */
package scoreboard;

import android.widget.TextView;

import provider.Provider;
import app.obnerel.ObnerelHelper;

import com.samsung.android.lool.R;

/**
 * Same base flow as the change-setting screen, but for issues 1110 and 1210. It has no extra ids
 * and uses an ObnerelHelper provider in mode 23.
 */
public class BatteryFixFragment extends BaseResultFragment {
    @Override
    public final int getTitleResId() {
        return R.string.event_BatteryAnomalyFixDetail;
    }

    @Override
    public final Provider createProvider() {
        return new ObnerelHelper(23);
    }

    @Override
    public final int getSkipEventResId() {
        return R.string.eventID_ScoreBoardItem_Skip_Sleep;
    }

    @Override
    public final String getLogTag() {
        return "DashBoard.BatteryFix";
    }

    @Override
    public final void initResourceMap() {
        // Keys match the ids added in initIssueIds.
        resourceMap.put(1110, R.plurals.sb_detail_auto_summary_draining_plurals);
        resourceMap.put(1210, R.plurals.sb_detail_auto_summary_crash_plurals);
    }

    @Override
    public final void initExtraIds() {
    }

    @Override
    public final void initIssueIds() {
        this.issueIds.add(1110);
        this.issueIds.add(1210);
    }

    @Override
    public final String getFragmentName() {
        return "BatteryFixFragment";
    }

    @Override
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Battery);
    }

    @Override
    public final void observeViewModel() {
        // The count comes from the adapter, and the plural form chosen for it, including for 0,
        // follows the locale's quantity rules.
        int issueCount = this.adapter.getIssueCount();
        TextView textView = (TextView) this.contentView.findViewById(R.id.header_title);
        textView.setText(this.context.getResources().getQuantityString(R.plurals.dashboard_battery_issues, issueCount, new Object[]{Integer.valueOf(issueCount)}));
        applyTextStyle(textView);
    }
}
