/*
 * Watches typing in one of the delegate's text fields in E and moves focus to the next field once
 * the entry is complete. Index 0 and 1 are handled separately, with 0 using the entry-complete
 * test for the hour field and 1 the one for the minute field. Each single typed digit is read
 * through the localized digit table H. beforeTextChanged saves the old text and insert count so
 * onTextChanged can tell whether one character was just typed. Under touch exploration, a commits
 * the value and keeps focus instead of moving it.
 */
package androidx.picker.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

public final class i1 implements TextWatcher {
    public final int a;
    /**
     * Number of characters about to be inserted, from the last beforeTextChanged call.
     */
    public int c = 0;
    /**
     * Index of the field that takes focus next; for index 0 this is 1, for index 1 it is -1,
     * meaning no next field.
     */
    public final int b;
    /**
     * Text before the current edit, compared in onTextChanged to see whether the text grew.
     */
    public String d;

    public final j1_2 t;

    public i1(j1_2 timePickerDelegate, int index) {
        this.t = timePickerDelegate;
        this.a = index;
        int next = index + 1;
        this.b = next < 2 ? next : -1;
    }

    // Returns the digit value of a localized digit character, or -1
    public static int b(String str) {
        int position = 0;
        // The table is read in groups of ten, so the match position modulo ten is the digit; a
        // match at position 23 gives 3.
        for (int k = 0; k < 70; k++) {
            if (str.equals(Character.toString(j1_2.H[k]))) {
                return position % 10;
            }
            position++;
        }
        return -1;
    }

    public final void a() {
        j1_2 timePickerDelegate = this.t;
        EditText[] editTextArr = timePickerDelegate.E;
        // With touch exploration on, focus is left in place and the typed value is committed
        // instead.
        if (((AccessibilityManager) timePickerDelegate.b.getSystemService("accessibility")).isTouchExplorationEnabled()) {
            int index = this.a;
            if (index == 0) {
                timePickerDelegate.f(Integer.parseInt(String.valueOf(editTextArr[index].getText())), true);
                editTextArr[index].selectAll();
                return;
            } else {
                if (index == 1) {
                    timePickerDelegate.h(Integer.parseInt(String.valueOf(editTextArr[index].getText())));
                    editTextArr[index].selectAll();
                    return;
                }
                return;
            }
        }
        // Without touch exploration, focus moves forward; only the last field, which has no
        // successor, commits its value here.
        int nextIndex = this.b;
        if (nextIndex >= 0) {
            editTextArr[nextIndex].requestFocus();
            if (editTextArr[this.a].isFocused()) {
                editTextArr[this.a].clearFocus();
                return;
            }
            return;
        }
        int index2 = this.a;
        if (index2 == 1) {
            timePickerDelegate.h(Integer.parseInt(String.valueOf(editTextArr[index2].getText())));
            editTextArr[this.a].selectAll();
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.d = charSequence.toString();
        this.c = after;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        j1_2 timePickerDelegate = this.t;
        EditText[] editTextArr = timePickerDelegate.E;
        int index = this.a;
        String str = (String) editTextArr[index].getTag();
        // A click or long-click tag suppresses one change and is cleared, so the following edit is
        // handled normally.
        if (str != null && (str.equals("onClick") || str.equals("onLongClick"))) {
            editTextArr[index].setTag("");
            return;
        }
        if (index != 0) {
            if (index != 1) {
                if (this.d.length() < charSequence.length() && charSequence.length() == 2 && editTextArr[index].isFocused()) {
                    a();
                    return;
                }
                return;
            }
            // Only a single inserted character counts; deletions and pastes are ignored.
            if (this.c != 1) {
                return;
            }
            if (charSequence.length() == 2) {
                if (editTextArr[index].isFocused()) {
                    a();
                    return;
                }
                return;
            }
            if (charSequence.length() > 0) {
                int digit = b(charSequence.toString());
                // A first minute digit of 6 to 9 cannot start a two-digit minute, so the entry is
                // complete; g records this for the next keystroke.
                if (digit >= 6 && digit <= 9) {
                    if (editTextArr[index].isFocused()) {
                        timePickerDelegate.g = true;
                        a();
                        return;
                    }
                    return;
                }
                // A 5 or 0 typed right after such a complete entry sets h instead; any other digit
                // clears both flags.
                if (timePickerDelegate.g && (digit == 5 || digit == 0)) {
                    timePickerDelegate.g = false;
                    timePickerDelegate.h = true;
                    return;
                } else {
                    timePickerDelegate.g = false;
                    timePickerDelegate.h = false;
                    return;
                }
            }
            return;
        }
        if (this.c != 1) {
            return;
        }
        if (charSequence.length() == 2) {
            if (editTextArr[index].isFocused()) {
                a();
            }
        } else if (charSequence.length() > 0) {
            int digit2 = b(charSequence.toString());
            // Example: when e is false, 2 already completes the entry; when e is true, only 3 to 9
            // complete it.
            if (digit2 > 2 || (digit2 > 1 && !timePickerDelegate.e)) {
                if (editTextArr[index].isFocused()) {
                    a();
                }
            }
        }
    }
}
