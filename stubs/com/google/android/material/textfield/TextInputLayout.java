// Stand-in for Material TextInputLayout: a vertical frame around an EditText with an end icon row.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /** The end row (end icon and suffix). */
    public final LinearLayout t;
    private EditText editText;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        t = new LinearLayout(context);
        t.setOrientation(HORIZONTAL);
        super.addView(t, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            editText = (EditText) child;
            super.addView(child, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            return;
        }
        super.addView(child, index, params);
    }

    /** Shows an error on the edit text; null clears it. */
    public void setError(CharSequence error) {
        if (editText != null) {
            editText.setError(error);
        }
    }

    public CharSequence getError() {
        return editText == null ? null : editText.getError();
    }

    public EditText getEditText() {
        return editText;
    }
}
