/*
 * Touch listener for two targets chosen by type: type 0 refreshes a date picker's input state once
 * a gesture ends or is cancelled, and other types select all text of a NumberPicker's edit field
 * on finger down.
 */
package androidx.picker.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class TouchHandler implements View.OnTouchListener {

    public final Object target;
    public final int type;

    public TouchHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ((SeslDatePicker) target).updateInputState();
                }
                return false;
            default: {
                if (!(v instanceof EditText) || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                ((EditText) v).selectAll();
                ((NumberPicker) target).onEditTextTouched();

                // Returning true consumes the press, so the field's own touch handling does not
                // run for it.
                return true;
            }
        }
    }
}
