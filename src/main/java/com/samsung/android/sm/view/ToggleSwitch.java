/*
 * A Switch whose public setChecked first consults an optional OnBeforeCheckedChangeListener that
 * can veto the change by returning true. setCheckedInternal always applies the state directly
 * without that check.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class ToggleSwitch extends Switch {
    private OnBeforeCheckedChangeListener mOnBeforeCheckedChangeListener;

    public interface OnBeforeCheckedChangeListener {
        boolean onBeforeCheckedChanged(ToggleSwitch toggleSwitch, boolean z);
    }

    public ToggleSwitch(Context context) {
        super(context);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ToggleSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnBeforeCheckedChangeListener(OnBeforeCheckedChangeListener listener) {
        this.mOnBeforeCheckedChangeListener = listener;
    }

    public void setChecked(boolean checked) {
        // With no listener, or with a listener that returns false, the change proceeds. Example: a
        // listener that returns true for checked=true leaves the switch unchanged, and no
        // checked-change callback fires.
        if (this.mOnBeforeCheckedChangeListener == null || !this.mOnBeforeCheckedChangeListener.onBeforeCheckedChanged(this, checked)) {
            super.setChecked(checked);
        }
    }

    /**
     * SwitchBar uses this when restoring saved state so that a veto cannot block the restore.
     */
    public void setCheckedInternal(boolean checked) {
        super.setChecked(checked);
    }
}
