package routine.jalvibex;

import android.widget.CompoundButton;

import app.privoro.analysis.AnalysisFragment;

/**
 * A checked-change listener shared by several screens; kind selects what target is. Kind 2 is the
 * all-days box of the analysis screen: it turns every day of the filter on or off with it.
 */
public final class DispatchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public DispatchCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        AnalysisFragment fragment = (AnalysisFragment) this.target;
        // Changes made from code while updating is set are ignored, as the day boxes do.
        if (fragment.updating) {
            return;
        }
        for (int i = 0; i < fragment.dayFilter.length; i++) {
            fragment.dayFilter[i] = checked;
        }
        fragment.updating = true;
        for (CompoundButton day : fragment.dayChecks) {
            day.setChecked(checked);
        }
        fragment.updating = false;
        fragment.updateSummary();
    }
}
