// Stand-in for MPAndroidChart LineDataSet, as another version names it.
package u7;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class ChartDataSet2 extends d_2<Entry> {
    @SuppressWarnings("unchecked")
    public ChartDataSet2(List entries, String label) {
        super(entries, label);
    }
}
