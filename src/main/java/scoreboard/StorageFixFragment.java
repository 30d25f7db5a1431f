package scoreboard;

import com.samsung.android.lool.R;

import fixes.DefaultFilter;

import helper.FixHelper;

/**
 * Storage fix page. Its helper is DefaultFilter with code 22, and the rest only names the page for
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
    public final FixHelper createHelper() {
        return new DefaultFilter(22);
    }

    @Override
    public final String getFragmentName() {
        return "StorageFixFragment";
    }
}
