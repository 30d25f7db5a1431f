// Stand-in for AndroidX TwoStatePreference: a preference that is on or off, stored under its key
// in SharedPreferences; a click flips it when the change listener agrees. O(checked) sets it.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;

public abstract class TwoStatePreference extends Preference {
    public boolean mChecked;
    private boolean mCheckedSet;
    CharSequence mSummaryOn;
    CharSequence mSummaryOff;

    public TwoStatePreference(Context context) {
        this(context, null);
    }

    public TwoStatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoStatePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoStatePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** The checked state as another library build names it. */
    public boolean m0;

    /**
     * The checked state as a third library build names it: callers may set it before the row is
     * shown; isChecked reads it and setChecked keeps it in step.
     */
    public boolean J;

    public boolean isChecked() {
        return J;
    }

    public void setChecked(boolean checked) {
        boolean changed = J != checked;
        if (changed || !mCheckedSet) {
            mChecked = checked;
            m0 = checked;
            J = checked;
            mCheckedSet = true;
            persistBoolean(checked);
            if (changed) {
                notifyChanged();
            }
        }
    }

    public final void O(boolean checked) {
        setChecked(checked);
    }

    public void setSummaryOn(CharSequence summary) {
        mSummaryOn = summary;
        notifyChanged();
    }

    public void setSummaryOff(CharSequence summary) {
        mSummaryOff = summary;
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        if (J && mSummaryOn != null) {
            return mSummaryOn;
        }
        if (!J && mSummaryOff != null) {
            return mSummaryOff;
        }
        return super.getSummary();
    }

    @Override
    public void t() {
        boolean newValue = !isChecked();
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        boolean fallback = defaultValue instanceof Boolean ? (Boolean) defaultValue : J;
        setChecked(getPersistedBoolean(fallback));
    }

    /** Shows the state on the row's switch or check box and routes its taps here. */
    void syncCheckable(View view) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(null);
        }
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(J);
        }
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked == J) {
                    return;
                }
                if (callChangeListener(isChecked)) {
                    setChecked(isChecked);
                } else {
                    button.setChecked(!isChecked);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View toggle = holder.findViewById(PreferenceGroupAdapter.ID_SWITCH);
        if (toggle == null) {
            toggle = holder.findViewById(android.R.id.checkbox);
        }
        if (toggle != null) {
            syncCheckable(toggle);
        }
    }
}
