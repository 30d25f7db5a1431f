// Stand-in for the animation callback of Material's MaterialCheckBox under its short name: it belongs to check
// box b.
package com.google.android.material.checkbox;

public final class a_2 {
    public final MaterialCheckBox b;

    public a_2(MaterialCheckBox checkBox) {
        this.b = checkBox;
    }
}
