/*
 * Configures the shared auto-fix dashboard for security issues: the header shows how many issues
 * remain, and codes 3110 and 3210 are registered as secondary codes with matching plural summary
 * strings. No primary codes are added, and the event, skip and dashboard keys identify this screen
 * to logging.
 */
package app.dashboard;

import android.widget.TextView;

import com.samsung.android.lool.R;

import app.scoreboard.ScoreBoardItem;
import app.scoreboard.ScoreBoardItemSpec;

public class SecurityFixDetailFragment extends AutoFixDashboard {

    /**
     * 헤더 바인딩
     */
    @Override
    public final void bindHeader() {
        // The remaining count both picks the plural form and fills the placeholder, so 1 gives the
        // singular string and 3 the plural one with 3 inserted.
        int remainTotalCount = dataHandler.getRemainCount();
        TextView headerTitle = rootView.findViewById(R.id.header_title);
        headerTitle.setText(context.getResources().getQuantityString(
                R.plurals.dashboard_security_issues, remainTotalCount, remainTotalCount));
        setLocalizedText(headerTitle);
    }

    /**
     * type별 요약 문구 리소스 Map을 채운다.
     */
    @Override
    public final void fillTypeMap() {
        // Keys here match the secondary codes added below, one summary plural per code.
        typeMap.put(3110, R.plurals.sb_detail_auto_summary_suspicious_plurals);
        typeMap.put(3210, R.plurals.sb_detail_auto_summary_malware_plurals);
    }

    @Override
    public final void addPrimaryCodes() {}

    @Override
    public final void addSecondaryCodes() {
        secondaryCodes.add(3110);
        secondaryCodes.add(3210);
    }

    @Override
    public final ScoreBoardItem createActionModel() {
        return new ScoreBoardItemSpec(1);
    }

    @Override
    public final String getFragmentName() {
        return "SecurityFixFragment";
    }

    @Override
    public final String getScreenId() {
        return context.getString(R.string.screenID_ScoreBoard_Result_Security);
    }

    /**
     * 리포팅에 사용할 id 리턴함
     *
     * @return reporting id
     */
    @Override
    public final int getEventId() {
        return R.string.event_MalwareFixDetail;
    }

    @Override
    public final int getSkipEventId() {
        return R.string.eventID_ScoreBoardItem_Skip_Security_Uninstall;
    }

    @Override
    public final String getDashboardKey() {
        return "DashBoard.SecurityFix";
    }

}
