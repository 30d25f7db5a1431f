// Stand-in for the SESL number picker: the platform NumberPicker (a scrolling wheel of values,
// with displayed values and wrap-around) with the SESL extras callers use.
package androidx.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class SeslNumberPicker extends NumberPicker {
    private boolean editTextMode;

    public SeslNumberPicker(Context context) {
        this(context, null);
    }

    public SeslNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Switches between typing the value (true) and scrolling the wheel (false). */
    public void setEditTextMode(boolean editMode) {
        editTextMode = editMode;
        setDescendantFocusability(editMode ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
        if (getChildCount() > 0 && editMode) {
            getChildAt(0).requestFocus();
        }
    }

    public boolean isEditTextMode() {
        return editTextMode;
    }
}
