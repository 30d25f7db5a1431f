// Stand-in for Material ClearTextEndIconDelegate under its short name: an end icon that clears the
// text, shown only while there is text.
package com.google.android.material.textfield;

import android.widget.EditText;

public class c_2 extends n_2 {
    /** The edit text, or null. */
    public EditText i;

    /** Shows or hides the clear icon. */
    public void s(boolean show) {
        if (d != null) {
            d.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public void p() {
        s(i != null && i.getText() != null && i.getText().length() > 0);
        super.p();
    }
}
