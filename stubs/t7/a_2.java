// Stand-in for MPAndroidChart AxisBase under its short name: an axis's range, labels, grid and
// limit lines.
package t7;

import android.graphics.Color;

import java.util.ArrayList;

public class a_2 {
    /** Whether the axis is shown. */
    public boolean a = true;
    /** Label formatter. */
    public v7.d_2 f = new v7.d_2();
    /** Whether grid lines, the axis line and labels are drawn. */
    public boolean p = true;
    public boolean q = true;
    public boolean r = true;
    /** Whether limit lines are drawn behind the data. */
    public boolean t;
    public int labelCount = 6;
    public int textColor = Color.BLACK;
    public float textSize = b8.h.c(10f);
    public final ArrayList<g_2> limitLines = new ArrayList<>();
    public boolean customMin;
    public boolean customMax;
    public float min;
    public float max;
    /** The range last computed for drawing, and the values labelled in it. */
    public float axisMinimum;
    public float axisMaximum = 1f;
    /** axisMaximum less axisMinimum. */
    public float range = 1f;
    public float[] entries = new float[0];
    public int entryCount;

    /** Adds a limit line. */
    public void a(g_2 line) {
        limitLines.add(line);
    }

    /** Removes every limit line. */
    public void f() {
        limitLines.clear();
    }

    /** Sets the axis maximum. */
    public void g(float value) {
        customMax = true;
        max = value;
    }

    /** Sets the axis minimum. */
    public void h(float value) {
        customMin = true;
        min = value;
    }

    /** Sets the number of labels. */
    public void i(int count) {
        labelCount = Math.max(2, count);
    }

    /** Computes the range shown for data between dataMin and dataMax and its labelCount values. */
    public void computeEntries(float dataMin, float dataMax) {
        float[] r = range(dataMin, dataMax);
        axisMinimum = r[0];
        axisMaximum = r[1];
        range = r[1] - r[0];
        entryCount = Math.max(2, labelCount);
        entries = new float[entryCount];
        for (int k = 0; k < entryCount; k++) {
            entries[k] = r[0] + (r[1] - r[0]) * k / (entryCount - 1);
        }
    }

    /** The label of the labelled value at index. */
    public String getLabel(int index) {
        return index >= 0 && index < entryCount ? f.a(entries[index]) : "";
    }

    /** The range shown for data between dataMin and dataMax. */
    public float[] range(float dataMin, float dataMax) {
        float lo = customMin ? min : dataMin;
        float hi = customMax ? max : dataMax;
        if (hi <= lo) {
            hi = lo + 1f;
        }
        return new float[] {lo, hi};
    }
}
