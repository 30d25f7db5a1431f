/*
 * Configures the shared auto-fix dashboard for apps that show excessive alerts: the header uses
 * the remaining count for its title and for a description that differs on tablets. Code 10 is
 * registered as primary and 4410 and 4510 as secondary, with no type summary strings, and the
 * event, skip and dashboard keys identify this screen.
 */
package app.dashboard;

import android.widget.TextView;

import com.samsung.android.lool.R;

import app.compat.DcFeatureConfig;
import app.scoreboard.ScoreBoardItem;
import app.scoreboard.ScoreBoardItemSpec;

public class SuspiciousAdsFixDetailFragment extends AutoFixDashboard {

    /**
     * 헤더 바인딩
     */
    @Override
    public final void bindHeader() {
        // Unlike the other detail screens here, binding is skipped entirely while dataHandler is
        // null, so both title and description stay as they were.
        if (dataHandler != null) {
            int remainTotalCount = dataHandler.getRemainCount();
            TextView headerTitle = rootView.findViewById(R.id.header_title);
            headerTitle.setText(context.getResources().getQuantityString(
                    R.plurals.sb_detail_excessive_alert_app, remainTotalCount, remainTotalCount));
            setLocalizedText(headerTitle);
            boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
            // The count picks the plural form and fills the placeholder; with 5 remaining, the
            // plural description is chosen with 5 inserted, and the tablet variant follows the
            // same rule.
            String detail = context.getResources().
                    getQuantityString(isTablet ? R.plurals.excessive_alert_app_uninstall_description_tablet : R.plurals.excessive_alert_app_uninstall_description,
                            remainTotalCount, remainTotalCount);
            dataHandler.setDescription(detail);
        }
    }

    /**
     * type별 요약 문구 리소스 Map을 채운다.
     */
    @Override
    public final void fillTypeMap() {
        return;
    }

    @Override
    public final void addPrimaryCodes() {
        primaryCodes.add(10);
    }

    @Override
    public final void addSecondaryCodes() {
        secondaryCodes.add(4410);
        secondaryCodes.add(4510);
    }

    @Override
    public final ScoreBoardItem createActionModel() {
        return new ScoreBoardItemSpec(3);
    }

    @Override
    public final String getFragmentName() {
        return "SuspiciousAdsFixFragment";
    }

    @Override
    public final String getScreenId() {
        return context.getString(R.string.screenID_ScoreBoard_Result_Excessive_Alert);
    }

    /**
     * 리포팅에 사용할 id 리턴함
     *
     * @return reporting id
     */
    @Override
    public final int getEventId() {
        return R.string.event_ExcessiveAlertAppFixDetail;
    }

    @Override
    public final int getSkipEventId() {
        return R.string.eventID_ScoreBoardItem_Skip_Suspicious_App_Uninstall;
    }

    @Override
    public final String getDashboardKey() {
        return "DashBoard.SuspiciousAdsFix";
    }
}
