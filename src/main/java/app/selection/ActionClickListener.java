/*
 * Forwards a click to the host activity of a SelectModeCallback, with the action chosen by the
 * type given at construction. Type 0 asks for select-all, and any other type cancels the
 * selection.
 */
package app.selection;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final SelectModeCallback host;

    public ActionClickListener(SelectModeCallback selectModeCallback, int i) {
        this.actionType = i;
        this.host = selectModeCallback;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        SelectModeCallback selectModeCallback = this.host;
        switch (i) {
            case 0:
                selectModeCallback.host.onSelectAllRequested();
                return;
            default:
                selectModeCallback.host.onCancelSelection();
                return;
        }
    }
}
