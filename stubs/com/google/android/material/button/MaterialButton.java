// Stand-in for Material MaterialButton: a button that can be checkable.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    private boolean checked;

    public MaterialButton(Context context) {
        this(context, null);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the icon out again after a size change. */
    public static void a(MaterialButton button) {
        button.requestLayout();
        button.invalidate();
    }

    public void setChecked(boolean value) {
        if (checked != value) {
            checked = value;
            refreshDrawableState();
        }
    }

    public boolean isChecked() {
        return checked;
    }
}
