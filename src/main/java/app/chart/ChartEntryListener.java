/*
 * Callback for selecting a chart entry together with its highlight, and for clearing the
 * selection.
 */
package app.chart;

import com.github.mikephil.charting.data.Entry;

public interface ChartEntryListener {
    void onEntrySelected(Entry entry, w7.d_2 highlight);

    void onReset();
}
