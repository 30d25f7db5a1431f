/*
 * Supplies the storage variant of the base fix result screen: a new ServiceConfig built with 26 as
 * its fix info helper on every call, plus the log tag, fragment name and screen id string that
 * identify this screen.
 */
package app.dashboard;

import app.battery2.ServiceConfig;
import app.scoreboard.ScoreBoardAction;

import com.samsung.android.lool.R;

public class StorageFixResultFragment extends BaseFixFragment {

    /**
     * ActionHandler 객체 생성.
     *
     * @return {@link app.scoreboard.ScoreBoardAction} 객체
     */
    @Override
    public final ScoreBoardAction getFixInfoHelper() {
        return new ServiceConfig(26);
    }

    /**
     * LogTag 반환.
     *
     * @return LogTag
     */
    @Override
    public final String getLogTag() {
        return "DashBoard.StorageFix";
    }

    @Override
    public final String getFragmentName() {
        return "StorageFixFragment";
    }

    @Override
    public final String getScreenId() {
        return context.getString(R.string.screenID_ScoreBoard_Result_Storage);
    }

}
