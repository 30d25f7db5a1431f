// Stand-in for MPAndroidChart Highlight.
package com.github.mikephil.charting.highlight;

public class Highlight extends w7.d_2 {
    public Highlight(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
