/*
 * Hands a loaded result to ValvaRenListActivity: kind 0 goes to the normal-mode handler and any
 * other kind to the add-mode handler. The value is cast to List first, so a result that is not a
 * list fails with ClassCastException before either handler runs.
 */
package app.excepted.ui;

import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity;

import java.util.List;

import callback.ResultCallback;

// Forwards a loaded app list to the activity; kind picks which handler gets it.
public final class ValvaRenCallback implements ResultCallback {
    public final int kind;
    public final ValvaRenListActivity activity;

    public ValvaRenCallback(ValvaRenListActivity valvaRenListActivity, int kind) {
        this.kind = kind;
        this.activity = valvaRenListActivity;
    }

    @Override // callback.ResultCallback
    public final void onResult(Object value) {
        int kind = this.kind;
        ValvaRenListActivity valvaRenListActivity = this.activity;
        List list = (List) value;
        switch (kind) {
            case 0:
                ValvaRenListActivity.onNormalModeEntitiesChanged(valvaRenListActivity, list);
                return;
            default:
                ValvaRenListActivity.onAddModeEntitiesChanged(valvaRenListActivity, list);
                return;
        }
    }
}
