/*
 * Supplies the memory-specific settings that the AutoFixDashboard base class asks for: the header
 * text, event and screen identifiers, log and fragment tags, the summary entry, its plural
 * resource, and the adapter used for details. The header reads its count from the shared list
 * adapter, and the summary key added in addSummaryItems is the same key that registerPluralMapping
 * binds to a plural string. Those two methods must stay in step. onEmptyState leaves the empty
 * case to the base class.
 */
package app.dashboard;

import android.widget.TextView;

import com.samsung.android.lool.R;
import settings.SettingsPolicy;
import app.scoreboard.ScoreBoardItem;

public class MemoryFixFragment extends AutoFixDashboard {
    @Override // app.dashboard.AutoFixDashboard
    public final void updateHeader() {
        // The count drives both the plural form and the number shown, so 1 selects the singular
        // text and 3 the plural text.
        int memoryScoreBoardAutoFixItemCount = this.listAdapter.getMemoryScoreBoardAutoFixItemCount();
        TextView textView = (TextView) this.rootView.findViewById(R.id.header_title);
        textView.setText(this.context.getResources().getQuantityString(R.plurals.dashboard_memory_issues, memoryScoreBoardAutoFixItemCount, Integer.valueOf(memoryScoreBoardAutoFixItemCount)));
        applyHeaderStyle(textView);
    }

    @Override // app.dashboard.AutoFixDashboard
    public final int getDetailEventId() {
        return R.string.event_MemoryAnomalyFixDetail;
    }

    @Override // app.dashboard.AutoFixDashboard
    public final ScoreBoardItem createDetailAdapter() {
        return new SettingsPolicy(25);
    }

    @Override // app.dashboard.AutoFixDashboard
    public final int getSkipEventId() {
        return R.string.eventID_ScoreBoardItem_Skip_Sleep;
    }

    @Override // app.dashboard.AutoFixDashboard
    public final String getLogTag() {
        return "DashBoard.MemoryFix";
    }

    @Override // app.dashboard.AutoFixDashboard
    public final String getFragmentTag() {
        return "MemoryFixFragment";
    }

    @Override // app.dashboard.AutoFixDashboard
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Memory);
    }

    @Override // app.dashboard.AutoFixDashboard
    public final void addSummaryItems() {
        // The base class resolves this key through pluralMap, so a key added here needs a matching
        // entry in registerPluralMapping.
        this.summaryItems.add(2210);
    }

    @Override // app.dashboard.AutoFixDashboard
    public final void registerPluralMapping() {
        this.pluralMap.put(2210, R.plurals.sb_detail_auto_summary_abnormal_memory_plurals);
    }

    @Override // app.dashboard.AutoFixDashboard
    public final void onEmptyState() {
    }
}
