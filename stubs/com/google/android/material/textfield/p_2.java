// Stand-in for Material EndCompoundLayout under its short name: the end part of a text field.
package com.google.android.material.textfield;

public class p_2 {
    public final TextInputLayout h;

    public p_2(TextInputLayout layout) {
        this.h = layout;
    }
}
