// Stand-in for Material PasswordToggleEndIconDelegate under its short name: an end icon that shows
// or masks the password.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class t_2 extends n_2 {
    /** The edit text, or null. */
    public EditText f;

    @Override
    public void p() {
        if (d != null && f != null) {
            d.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
        super.p();
    }
}
