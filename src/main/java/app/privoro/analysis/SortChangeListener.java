/*
 * Maps the checked sort radio button to sortMode (time 1, state 2, anything else 0) and reruns
 * updateSummary so the list re-sorts at once.
 */
package app.privoro.analysis;

import android.widget.RadioGroup;

import com.samsung.android.lool.R;

public final class SortChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final AnalysisFragment fragment;

    public SortChangeListener(AnalysisFragment analysisFragment) {
        this.fragment = analysisFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        AnalysisFragment analysisFragment = this.fragment;
        if (i == R.id.sc_sort_time) {
            analysisFragment.sortMode = 1;
        } else if (i == R.id.sc_sort_state) {
            analysisFragment.sortMode = 2;
        } else {
            // Any other id, including -1 when the group is cleared, falls back to mode 0.
            analysisFragment.sortMode = 0;
        }
        analysisFragment.updateSummary();
    }
}
