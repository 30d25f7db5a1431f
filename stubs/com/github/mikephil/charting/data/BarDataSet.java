// Stand-in for MPAndroidChart BarDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends u7.b_2 {
    @SuppressWarnings("rawtypes")
    public BarDataSet(String label, List entries) {
        super(label, entries);
    }
}
