// Stand-in for the SESL toggle switch: a SwitchCompat whose user changes can be vetoed beforehand
// (setCheckedInternal skips the veto).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeslToggleSwitch extends SwitchCompat {
    private OnBeforeCheckedChangeListener beforeListener;

    public SeslToggleSwitch(Context context) {
        super(context);
    }

    public SeslToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeslToggleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnBeforeCheckedChangeListener {
        /** Returns true to keep the switch as it is. */
        boolean onBeforeCheckedChanged(SeslToggleSwitch toggleSwitch, boolean checked);
    }

    public void setOnBeforeCheckedChangeListener(OnBeforeCheckedChangeListener listener) {
        beforeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        if (beforeListener != null && checked != isChecked() && beforeListener.onBeforeCheckedChanged(this, checked)) {
            return;
        }
        super.setChecked(checked);
    }

    public void setCheckedInternal(boolean checked) {
        super.setChecked(checked);
    }
}
