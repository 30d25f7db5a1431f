// Stand-in for Material EndIconDelegate under its short name: drives the end icon of a text field.
package com.google.android.material.textfield;

import com.google.android.material.internal.CheckableImageButton;

public abstract class n_2 {
    /** The end icon. */
    public CheckableImageButton d;

    /** Brings the icon's checked and visible state up to date. */
    public void p() {
        if (d != null) {
            d.refreshDrawableState();
        }
    }
}
