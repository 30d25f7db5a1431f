/*
 * Reacts to focus changes for one of three targets chosen by type. Type 0 refreshes a date
 * picker's input state when a field loses focus, and type 1 leaves edit-text mode when a field
 * gains focus while the date picker's view type is 1. Any other type manages a NumberPicker's text
 * field: gaining focus selects all of its text, and losing focus parses the text and either
 * commits the new value or restores the display, applying interval rounding when that mode is on.
 */
package androidx.picker.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final Object target;
    public final int type;

    public FocusChangeHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (type) {
            case 0:
                if (!hasFocus) {
                    ((SeslDatePicker) target).updateInputState();
                }
                break;
            case 1: {
                if (hasFocus) {
                    SeslDatePicker datePicker = (SeslDatePicker) target;
                    if (datePicker.currentViewType == 1) {
                        datePicker.setEditTextMode(false);
                    }
                }
                break;
            }
            default: {
                NumberPicker picker = (NumberPicker) target;
                EditText text = picker.inputText;
                if (!hasFocus) {
                    // Collapses the selection to the start so no highlight remains after leaving
                    // the field.
                    text.setSelection(0, 0);
                    String textValue = String.valueOf(((TextView) v).getText());
                    int current = picker.parseValue(textValue);
                    // Empty or unchanged text commits nothing; the field is only re-rounded or
                    // redrawn.
                    if (TextUtils.isEmpty(textValue) || picker.value == current) {
                        if (picker.interval != 1 && picker.intervalEnabled && picker.intervalAdjusting) {
                            // The argument tells whether the parsed value is already a multiple of
                            // the interval; with interval 5, 15 passes true and 12 passes false.
                            picker.applyInterval(current % picker.interval == 0);
                            break;
                        } else {
                            picker.refreshInputText();
                            break;
                        }
                    } else {
                        if (picker.interval != 1 && picker.intervalEnabled) {
                            picker.applyInterval(current % picker.interval == 0);
                        }
                        picker.setValueInternal(current, true);
                        break;
                    }
                } else {
                    picker.setInputFocused(true);
                    text.selectAll();
                    break;
                }
            }
        }
    }
}
