/*
 * A Switch that asks an optional listener before each setChecked call and applies the change only
 * if the listener returns false. setCheckedInternal changes the checked state without consulting
 * the listener.
 */
package com.samsung.android.sm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class ToggleSwitch extends Switch {
    private OnBeforeCheckedChangeListener beforeCheckedListener;

    public ToggleSwitch(Context context) {
        super(context);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ToggleSwitch(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void setOnBeforeCheckedChangeListener(OnBeforeCheckedChangeListener listener) {
        this.beforeCheckedListener = listener;
    }

    // The listener may consume the change by returning true
    @Override
    public void setChecked(boolean checked) {
        // With no listener set, every call goes straight through.
        if (this.beforeCheckedListener == null || !this.beforeCheckedListener.onBeforeCheckedChange(this, checked)) {
            super.setChecked(checked);
        }

    }

    /**
     * Goes straight to Switch.setChecked, so the before-change listener is never called.
     */
    public void setCheckedInternal(boolean checked) {
        super.setChecked(checked);
    }

    public interface OnBeforeCheckedChangeListener {
        /**
         * Called before the state changes, with the requested value.
         */
        boolean onBeforeCheckedChange(ToggleSwitch toggleSwitch, boolean checked);
    }
}
