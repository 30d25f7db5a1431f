// Stand-in for MPAndroidChart LimitLine.
package com.github.mikephil.charting.components;

public class LimitLine extends t7.g_2 {
    public LimitLine(float limit, String label) {
        super(limit, label);
    }
}
