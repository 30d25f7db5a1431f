// Stand-in for MPAndroidChart CombinedData.
package com.github.mikephil.charting.data;

public class CombinedData extends u7.h {
    public CombinedData() {
    }
}
