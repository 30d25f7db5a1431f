// Stand-in for MPAndroidChart LineData.
package com.github.mikephil.charting.data;

public class LineData extends u7.i_2 {
    public LineData(u7.j_2... sets) {
        super(sets);
    }
}
