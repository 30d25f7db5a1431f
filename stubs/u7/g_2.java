// Stand-in for MPAndroidChart ChartData under its short name: the data sets of a chart and their
// value ranges.
package u7;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class g_2 {
    /** Data sets. */
    @SuppressWarnings("rawtypes")
    public List i = new ArrayList();
    public float yMin;
    public float yMax;
    public float xMin;
    public float xMax;

    public g_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public g_2(d_2... sets) {
        i = new ArrayList(Arrays.asList(sets));
        k();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public g_2(List sets) {
        i = sets == null ? new ArrayList() : sets;
        k();
    }

    /** Recomputes the value ranges. */
    @SuppressWarnings("rawtypes")
    public void k() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (Object o : i) {
            d_2 s = (d_2) o;
            s.l();
            if (s.o.isEmpty()) {
                continue;
            }
            yMin = Math.min(yMin, s.yMin);
            yMax = Math.max(yMax, s.yMax);
            xMin = Math.min(xMin, s.xMin);
            xMax = Math.max(xMax, s.xMax);
        }
    }

    public boolean isEmpty() {
        return yMin > yMax;
    }

    /** Adds a data set. */
    @SuppressWarnings("unchecked")
    public void a(d_2<?> set) {
        i.add(set);
        k();
    }

    /** Data set at an index, or null. */
    public d_2<?> d(int index) {
        return index < 0 || index >= i.size() ? null : (d_2<?>) i.get(index);
    }

    /** Data set with a label (ignoring case), or null. */
    public d_2<?> e(String label) {
        for (Object o : i) {
            if (((d_2<?>) o).c != null && ((d_2<?>) o).c.equalsIgnoreCase(label)) {
                return (d_2<?>) o;
            }
        }
        return null;
    }

    /** Number of data sets. */
    public int f() {
        return i.size();
    }

    /** The entry a highlight points at, or null. */
    public Entry h(w7.d_2 highlight) {
        d_2<?> set = d(highlight.f);
        return set == null ? null : set.h(highlight.a, highlight.b, 3);
    }
}
