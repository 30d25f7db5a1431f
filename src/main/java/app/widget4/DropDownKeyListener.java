/*
 * Key listener that forwards every key event from the drop-down list to the adapter's
 * settingsActivity as a key-up, whatever the action, and returns its result.
 */
package app.widget4;

import android.view.KeyEvent;
import android.view.View;

public final class DropDownKeyListener implements View.OnKeyListener {
    public final DropDownAdapter adapter;

    public DropDownKeyListener(DropDownAdapter dropDownAdapter) {
        this.adapter = dropDownAdapter;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return this.adapter.settingsActivity.onKeyUp(keyCode, keyEvent);
    }
}
