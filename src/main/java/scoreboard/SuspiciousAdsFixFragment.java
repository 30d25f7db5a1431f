/*
 * Result page for apps flagged by excessive alerts. It gives BaseResultFragment its helper,
 * primary and secondary codes, and title, skip and screen resources. It fills the header title and
 * the description from the adapter's app count and sends no analytics of its own.
 */
package scoreboard;

import android.widget.TextView;

import com.samsung.android.lool.R;

import app.compat.DcFeatureConfig;

import helper.ResultHelper;
import app.scoreboard.ScoreBoardItemSpec;

public class SuspiciousAdsFixFragment extends BaseResultFragment {
    @Override
    public final String getLogTag() {
        return "DashBoard.SuspiciousAdsFix";
    }

    @Override
    public final int getSkipStringRes() {
        return R.string.eventID_ScoreBoardItem_Skip_Suspicious_App_Uninstall;
    }

    @Override
    public final ResultHelper createHelper() {
        return new ScoreBoardItemSpec(3);
    }

    @Override
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Excessive_Alert);
    }

    @Override
    public final String getFragmentName() {
        return "SuspiciousAdsFixFragment";
    }

    @Override
    public final void addSecondaryCode() {
        this.secondaryCodes.add(4410);
        this.secondaryCodes.add(4510);
    }

    @Override
    public final void onPrepareView() {
    }

    @Override
    public final void addPrimaryCode() {
        this.primaryCodes.add(10);
    }

    @Override
    public final int getTitleRes() {
        return R.string.event_ExcessiveAlertAppFixDetail;
    }

    @Override
    public final void updateHeaderTitle() {
        // While listAdapter is not built yet, the header keeps whatever text it had.
        if (listAdapter == null) {
            return;
        }
        int count = listAdapter.getAppCount();
        // Header
        TextView headerTitle = headerView.findViewById(R.id.header_title);
        // The count both selects the plural form and fills the format argument, so a count of 1
        // picks the singular string.
        headerTitle.setText(context.getResources().getQuantityString(R.plurals.sb_detail_excessive_alert_app, count, count));
        applyTextStyle(headerTitle);

        // Description
        boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
        int descriptionRes = isTablet ? R.plurals.excessive_alert_app_uninstall_description_tablet : R.plurals.excessive_alert_app_uninstall_description;
        String description = context.getResources().getQuantityString(descriptionRes, count, count);
        listAdapter.setDescription(description);
    }
}
