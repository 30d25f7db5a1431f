// Stand-in for MPAndroidChart BarDataSet under its short name.
package u7;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class b_2 extends d_2<BarEntry> {
    @SuppressWarnings("unchecked")
    public b_2(String label, List entries) {
        super(entries, label);
    }

    public b_2(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
