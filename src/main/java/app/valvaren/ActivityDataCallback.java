/*
 * Forwards a loaded list to a ValvaRenListActivity: mode 0 goes to the normal-list handler and
 * every other mode to the add-search handler, with the result cast to List.
 */
package app.valvaren;

import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity;

import java.util.List;

import v3.ResultCallback;

public final class ActivityDataCallback implements ResultCallback {

    public final int mode;

    public final ValvaRenListActivity activity;

    public ActivityDataCallback(ValvaRenListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        switch(mode) {
            case 0:
                ValvaRenListActivity.onNormalEntitiesChanged(activity, (List) obj);
                break;
        
            default:
                ValvaRenListActivity.onAddSearchEntitiesChanged(activity, (List) obj);
                break;
        }
    }
}
