// Stand-in for MPAndroidChart LineDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends u7.j_2 {
    @SuppressWarnings("rawtypes")
    public LineDataSet(String label, List entries) {
        super(label, entries);
    }
}
