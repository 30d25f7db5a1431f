/*
 * Fills the hooks of BaseResultFragment for the memory result screen. addIssueIds and
 * addPluralsMapping register one issue id and its summary plural, and the getters supply the
 * summary provider, titles, names, skip event and log tag. showIssueCount writes the scan's issue
 * count into the header title.
 */
package scoreboard;

import android.widget.TextView;

import com.samsung.android.lool.R;
import result.SummaryProvider;
import app.obnerel.ObnerelHelper;

public class MemoryFixFragment extends BaseResultFragment {
    @Override 
    public final void addIssueIds() {
        // The id added here is the key used in addPluralsMapping, so changing one needs the other.
        this.issueIds.add(Integer.valueOf(2210));
    }

    @Override 
    public final void addPluralsMapping() {
        this.pluralsMapping.put(2210, R.plurals.sb_detail_auto_summary_abnormal_memory_plurals);
    }

    @Override
    public final SummaryProvider createSummaryProvider() {
        return new ObnerelHelper(23);
    }

    @Override 
    public final int getDetailTitle() {
        return R.string.event_MemoryAnomalyFixDetail;
    }

    @Override
    public final String getFragmentName() {
        return "MemoryFixFragment";
    }

    @Override
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Memory);
    }

    @Override 
    public final int getSkipEventId() {
        return R.string.eventID_ScoreBoardItem_Skip_Sleep;
    }

    @Override
    public final String getLogTag() {
        return "DashBoard.MemoryFix";
    }

    @Override 
    public final void onCreateDetail() {
    }
    
    @Override
    public final void showIssueCount() {
        int count = this.scanResult.getIssueCount();
        TextView titleView = (TextView) this.rootView.findViewById(R.id.header_title);
        // getQuantityString uses count both to pick the plural form and as the format argument, so
        // 3 gives the many-issues wording with 3 in it.
        titleView.setText(this.context.getResources().getQuantityString(R.plurals.dashboard_memory_issues, count, Integer.valueOf(count)));
        applyTextStyle(titleView);
    }
}
