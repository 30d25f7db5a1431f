/*
 * Fills the hooks of BaseResultFragment for the security result screen. It registers two issue
 * ids, each mapped to its own summary plural, and supplies the summary provider, titles, screen
 * id, skip event and log tag. showIssueCount writes the scan's issue count into the header.
 */
package scoreboard;

import android.widget.TextView;

import com.samsung.android.lool.R;
import app.scoreboard.ScoreBoardItemSpec;
import result.SummaryProvider;

public class SecurityFixFragment extends BaseResultFragment {
    @Override 
    public final void addIssueIds() {
        // Both ids added here need an entry in addPluralsMapping; an id without one has no plural
        // mapped for it.
        this.issueIds.add(3110);
        this.issueIds.add(Integer.valueOf(3210));
    }

    @Override 
    public final void addPluralsMapping() {
        this.pluralsMapping.put(3110, R.plurals.sb_detail_auto_summary_suspicious_plurals);
        this.pluralsMapping.put(3210, R.plurals.sb_detail_auto_summary_malware_plurals);
    }

    @Override 
    public final SummaryProvider createSummaryProvider() {
        return new ScoreBoardItemSpec(1);
    }

    @Override 
    public final int getDetailTitle() {
        return R.string.event_MalwareFixDetail;
    }

    @Override 
    public final String getFragmentName() {
        return "SecurityFixFragment";
    }

    @Override
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Security);
    }

    @Override 
    public final int getSkipEventId() {
        return R.string.eventID_ScoreBoardItem_Skip_Security_Uninstall;
    }

    @Override
    public final String getLogTag() {
        return "DashBoard.SecurityFix";
    }

    @Override 
    public final void onCreateDetail() {
    }

    @Override
    public final void showIssueCount() {
        int count = this.scanResult.getIssueCount();
        TextView titleView = (TextView) this.rootView.findViewById(R.id.header_title);
        // The count is both the plural selector and the format argument, so 1 yields the singular
        // wording with 1 in it.
        titleView.setText(this.context.getResources().getQuantityString(R.plurals.dashboard_security_issues, count, Integer.valueOf(count)));
        applyTextStyle(titleView);
    }
}
