// Stand-in for Material DateFormatTextWatcher under its short name: parses a date field as it is
// typed and shows an error while the text is not a date.
package com.google.android.material.datepicker;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;

public abstract class j_2 implements TextWatcher {
    /** The field's layout. */
    public final TextInputLayout a;
    /** The format the field parses with. */
    public final DateFormat c;

    public j_2(TextInputLayout layout, DateFormat format) {
        this.a = layout;
        this.c = format;
    }

    /** The text is not a valid date. */
    public void a() {
    }

    /** A date was typed; null clears it. */
    public abstract void onValidDate(Long selection);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        a.setError(null);
        if (s.length() == 0) {
            onValidDate(null);
            return;
        }
        try {
            onValidDate(c.parse(s.toString()).getTime());
        } catch (ParseException e) {
            a();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
