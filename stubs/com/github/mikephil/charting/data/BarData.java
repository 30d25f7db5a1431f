// Stand-in for MPAndroidChart BarData.
package com.github.mikephil.charting.data;

public class BarData extends u7.a_2 {
    public BarData(u7.b_2... sets) {
        super(sets);
    }
}
