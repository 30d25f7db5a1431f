/*
 * Supplies BaseFixFragment with a new RestartCautionHelper as its ScoreBoardAction, plus the
 * fragment name, log tag and a screen id string read from resources.
 */
package scoreboard;

import com.samsung.android.lool.R;
import app.settings.RestartCautionHelper;
import app.scoreboard.ScoreBoardAction;

public class RestartFragment extends BaseFixFragment {
    @Override 
    public final ScoreBoardAction createHelper() {
        return new RestartCautionHelper(23);
    }

    @Override 
    public final String getFragmentName() {
        return "RestartFragment";
    }

    @Override
    public final String getLogTag() {
        return "DashBoard.Restart";
    }

    @Override 
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Restart);
    }
}
