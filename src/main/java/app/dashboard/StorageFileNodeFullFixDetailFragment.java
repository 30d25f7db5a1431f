/*
 * Configures the shared auto-fix dashboard for apps that create excessive files: the header title
 * and the description both use the remaining count, with a separate description string on tablets.
 * Code 10 is registered as a primary code and 5250 as a secondary code, no type summary strings
 * are mapped, and the event, skip and dashboard keys identify this screen.
 */
package app.dashboard;

import android.widget.TextView;

import com.samsung.android.lool.R;

import app.compat.DcFeatureConfig;
import app.scoreboard.ScoreBoardItem;
import app.scoreboard.ScoreBoardItemSpec;

public class StorageFileNodeFullFixDetailFragment extends AutoFixDashboard {

    /**
     * 헤더 바인딩
     */
    @Override
    public final void bindHeader() {
        int remainTotalCount = dataHandler.getRemainCount();
        TextView headerTitle = rootView.findViewById(R.id.header_title);
        headerTitle.setText(context.getResources().getQuantityString(
                R.plurals.sb_app_create_excessive_file, remainTotalCount, remainTotalCount));
        setLocalizedText(headerTitle);
        // The tablet choice comes from the screen.res.tablet feature property and changes only the
        // description, not the title.
        boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
        String detail = context.getResources()
                .getQuantityString(isTablet ? R.plurals.app_create_excessive_file_description_tablet : R.plurals.app_create_excessive_file_description,
                                remainTotalCount, remainTotalCount);
        // The description goes to the data handler rather than to a view here, and it is rebuilt
        // with the current count on every header bind.
        dataHandler.setDescription(detail);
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
        secondaryCodes.add(5250);
    }

    @Override
    public final ScoreBoardItem createActionModel() {
        return new ScoreBoardItemSpec(2);
    }

    @Override
    public final String getFragmentName() {
        return "StorageFileNodeFullFixFragment";
    }

    @Override
    public final String getScreenId() {
        return context.getString(R.string.screenID_ScoreBoard_Result_Storage_File_Node_Full);
    }

    /**
     * 리포팅에 사용할 id 리턴함
     *
     * @return reporting id
     */
    @Override
    public final int getEventId() {
        return R.string.event_StorageFileNodeFullFixDetail;
    }

    @Override
    public final int getSkipEventId() {
        return R.string.eventID_ScoreBoardItem_Skip_Storage_File_Node_Full_Uninstall;
    }

    @Override
    public final String getDashboardKey() {
        return "DashBoard.StorageFileNodeFullFix";
    }
}
