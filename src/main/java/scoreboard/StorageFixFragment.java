package scoreboard;

import com.samsung.android.lool.R;

import app.battery2.ServiceConfig;
import app.scoreboard.ScoreBoardAction;

/**
 * Storage fix page. Its helper is ServiceConfig with code 26, and the rest only names the page for
 * logging and analytics.
 */
public class StorageFixFragment extends BaseFixFragment {
    @Override
    public final String getLogTag() {
        return "DashBoard.StorageFix";
    }

    @Override
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Storage);
    }

    @Override
    public final ScoreBoardAction createHelper() {
        return new ServiceConfig(26);
    }

    @Override
    public final String getFragmentName() {
        return "StorageFixFragment";
    }
}
