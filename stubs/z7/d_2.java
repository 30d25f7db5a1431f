// Stand-in for MPAndroidChart OnChartValueSelectedListener under its short name (both method
// namings in use).
package z7;

import com.github.mikephil.charting.data.Entry;

public interface d_2 {
    /** An entry was selected. */
    default void h(Entry entry, w7.d_2 highlight) {
    }

    default void p(Entry entry, w7.d_2 highlight) {
    }

    /** The selection was cleared. */
    default void d() {
    }

    default void l() {
    }
}
