package app.selectlist;

import android.widget.CompoundButton;

/**
 * The select-all header of a selection list: its checkbox, present only while the selection action
 * mode shows it (null otherwise).
 */
public final class SelectionHeader {
    public CompoundButton checkBox;
}
