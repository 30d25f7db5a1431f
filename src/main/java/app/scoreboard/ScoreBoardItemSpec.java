/*
 * Maps an item type to its message, button text, request code and event id through four parallel
 * switches. A new type must be added to each switch, or it silently falls into the default branch.
 */
package app.scoreboard;

import com.samsung.android.lool.R;

// Type 0: change setting, 1: security uninstall, 2: storage file node full uninstall, other: suspicious app uninstall.
public final class ScoreBoardItemSpec implements ScoreBoardItem, helper.ResultHelper, provider.Provider, result.SummaryProvider {
    public final int type;

    public ScoreBoardItemSpec(int type) {
        this.type = type;
    }

    @Override
    public final int getMessageRes() {
        // Type 0 gets its own message, while types 1, 2 and any other value share the same
        // uninstalling string.
        switch (type) {
            case 0:
                return R.string.sb_apply_settings;
            case 1:
                return R.string.uninstalling;
            case 2:
                return R.string.uninstalling;
            default:
                return R.string.uninstalling;
        }
    }

    @Override
    public final int getButtonTextRes() {
        switch (type) {
            case 0:
                return R.string.sb_bottom_button_change_settings;
            case 1:
                return R.string.uninstall;
            case 2:
                return R.string.uninstall;
            default:
                return R.string.uninstall;
        }
    }

    @Override
    public final int getRequestCode() {
        // For example, type 0 returns 265, while types 1, 2 and any other value such as 7 return
        // 225. So all uninstall types share one request code.
        switch (type) {
            case 0:
                return 265;
            case 1:
                return 225;
            case 2:
                return 225;
            default:
                return 225;
        }
    }

    @Override
    public final int getEventIdRes() {
        // Only this switch gives types 1, 2 and the rest distinct values, so the event id is what
        // tells the uninstall types apart.
        switch (type) {
            case 0:
                return R.string.eventID_ScoreBoardItem_Change_Setting;
            case 1:
                return R.string.eventID_ScoreBoardItem_Security_Uninstall;
            case 2:
                return R.string.eventID_ScoreBoardItem_Storage_File_Node_Full_App_Uninstall;
            default:
                return R.string.eventID_ScoreBoardItem_Suspicious_App_Uninstall;
        }
    }
}
