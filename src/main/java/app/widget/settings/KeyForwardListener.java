/*
 * Key listener that passes each key event it gets, whatever its action, to onKeyUp of the activity
 * held by the given DropDownAdapter, and returns that method's result as the consumed flag.
 */
package app.widget.settings;

import android.view.KeyEvent;
import android.view.View;

public final class KeyForwardListener implements View.OnKeyListener {

    public final DropDownAdapter adapter;

    public KeyForwardListener(DropDownAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        return adapter.activity.onKeyUp(keyCode, event);
    }
}
