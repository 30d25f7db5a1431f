/*
 * Click listener bound to one SelectActionModeCallback and to an action id fixed at construction.
 * A click with id 0 calls onSelectAll on the callback's activity, and any other id calls
 * onDeselectAll, so a wrong id deselects rather than failing.
 */
package app.selectlist;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int actionId;
    public final SelectActionModeCallback owner;

    public ToolbarClickListener(SelectActionModeCallback selectActionModeCallback, int actionId) {
        this.actionId = actionId;
        this.owner = selectActionModeCallback;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        SelectActionModeCallback selectActionModeCallback = this.owner;
        switch (actionId) {
            case 0:
                selectActionModeCallback.activity.onSelectAll();
                break;
            default:
                selectActionModeCallback.activity.onDeselectAll();
                break;
        }
    }
}
