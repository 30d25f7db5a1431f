package app.dashboard;

import app.caution.MelvoTiaHandler;
import app.scoreboard.ScoreBoardAction;

import com.samsung.android.lool.R;

/**
 * Result screen whose fix info comes from an MelvoTiaHandler; getFixInfoHelper builds a fresh one
 * on every call.
 */
public class RestartResultFragment extends BaseFixFragment {

    /**
     * ActionHandler 객체 생성.
     *
     * @return {@link app.scoreboard.ScoreBoardAction} 객체
     */
    @Override
    public final ScoreBoardAction getFixInfoHelper() {
        return new MelvoTiaHandler(24);
    }


    /**
     * LogTag 반환.
     *
     * @return LogTag
     */
    @Override
    public final String getLogTag() {
        return "DashBoard.Restart";
    }

    /**
     * FragmentName 반환.
     *
     * @return FragmentName
     */
    @Override
    public final String getFragmentName() {
        return "RestartFragment";
    }

    @Override
    public final String getScreenId() {
        // Resolved through context, so this must not run before context is set.
        return context.getString(R.string.screenID_ScoreBoard_Result_Restart);
    }
}
