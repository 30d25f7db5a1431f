/*
 * Keeps dayFilter in step with one day checkbox, then checks the all-days box only when all seven
 * slots are true and refreshes the list.
 */
package app.privoro.analysis;

import android.widget.CompoundButton;

public final class DayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int dayIndex;
    public final AnalysisFragment fragment;

    public DayCheckListener(AnalysisFragment analysisFragment, int i) {
        this.fragment = analysisFragment;
        this.dayIndex = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AnalysisFragment analysisFragment = this.fragment;
        // Ignores changes made while updating is set, so checkbox changes made from code don't
        // write dayFilter.
        if (analysisFragment.updating) {
            return;
        }
        analysisFragment.dayFilter[this.dayIndex] = z;
        boolean z2 = true;
        int i = 0;
        while (true) {
            boolean[] zArr = analysisFragment.dayFilter;
            if (i >= zArr.length) {
                z2 = true;
                break;
            } else if (!zArr[i]) {
                z2 = false;
                break;
            } else {
                i++;
            }
        }
        // updating is raised around setChecked so listeners that check it can tell this change
        // came from code.
        analysisFragment.updating = true;
        analysisFragment.allDaysCheck.setChecked(z2);
        analysisFragment.updating = false;
        analysisFragment.updateSummary();
    }
}
