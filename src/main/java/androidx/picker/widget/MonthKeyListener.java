/*
 * Filters typed text for a NumberPicker's input field by checking the text the edit would produce.
 * When the picker shows displayed values, the edit is kept only if that text is a case-insensitive
 * prefix of one of them; otherwise the edit is dropped and an invalid-input toast may be shown.
 * With plain numbers, characters are first limited to the accepted set, then the edit is rejected
 * if the result exceeds the maximum value or has more characters than the formatted maximum.
 */
package androidx.picker.widget;

import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

import java.util.Locale;

public final class MonthKeyListener extends NumberKeyListener {

    public final NumberPicker owner;

    public MonthKeyListener(NumberPicker owner) {
        this.owner = owner;
    }

    @Override
    public char[] getAcceptedChars() {
        return NumberPicker.ACCEPTED_CHARS;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (owner.displayedValues != null) {
            String excluded = String.valueOf(source.subSequence(start, end));
            // The candidate is the existing text with the replaced range swapped for the new
            // characters; an empty candidate is a prefix of every value and is accepted.
            String filterStr = String.valueOf("" + dest.subSequence(0, dstart) + excluded + dest.subSequence(dend, dest.length()));
            String modifiedFilterStr = filterStr.toLowerCase();

            // Vietnamese month input also accepts a full, exact match
            boolean isMatch = "vi".equals(Locale.getDefault().getLanguage())
                    && "inputType=month_edittext".equals(owner.inputText.getPrivateImeOptions());

            String[] values = owner.displayedValues;
            for (String strLatin : values) {
                String modifiedStr = strLatin.toLowerCase();
                if (isMatch && modifiedStr.equals(modifiedFilterStr) || modifiedStr.startsWith(modifiedFilterStr)) {
                    return excluded;
                }
            }

            if (owner.invalidInputToastEnabled && !TextUtils.isEmpty(modifiedFilterStr)) {
                // The toast is created on first use and reused afterwards.
                if (owner.invalidInputToast == null) {
                    NumberPicker.createInvalidInputToast(owner);
                }
                owner.invalidInputToast.show();
            }
            return "";
        }

        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        if (filtered == null) {
            // A null result from the base filter means the source was accepted unchanged.
            filtered = source.subSequence(start, end);
        }
        String result = "" + dest.subSequence(0, dstart) + filtered + dest.subSequence(dend, dest.length());

        // Clearing the field entirely is allowed so the user can retype.
        if ("".equals(result)) {
            return result;
        }

        // With a maximum of 12, typing 3 after 1 gives 13, above the maximum, and 123 is longer
        // than the two characters of 12, so both are rejected.
        if (owner.parseValue(result) > owner.maxValue || result.length() > owner.formatNumber(owner.maxValue).length()) {
            if (owner.invalidInputToastEnabled) {
                if (owner.invalidInputToast == null) {
                    NumberPicker.createInvalidInputToast(owner);
                }
                owner.invalidInputToast.show();
            }
            return "";
        }

        return filtered;
    }
}
