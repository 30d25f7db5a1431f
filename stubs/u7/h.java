// Stand-in for MPAndroidChart CombinedData under its short name: bar data and line data shown
// together.
package u7;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class h extends g_2 {
    /** Line data. */
    public g_2 j;
    /** Bar data. */
    public a_2 barData;

    /** Sets the bar data. */
    public void m(a_2 data) {
        barData = data;
        k();
    }

    public void setData(i_2 data) {
        j = data;
        k();
    }

    /** All data parts (bar, then line). */
    public List<g_2> l() {
        List<g_2> all = new ArrayList<>();
        if (barData != null) {
            all.add(barData);
        }
        if (j != null) {
            all.add(j);
        }
        return all;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void k() {
        i = new ArrayList();
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        if (barData == null && j == null) {
            return;
        }
        for (g_2 part : l()) {
            part.k();
            i.addAll(part.i);
            if (part.isEmpty()) {
                continue;
            }
            yMin = Math.min(yMin, part.yMin);
            yMax = Math.max(yMax, part.yMax);
            xMin = Math.min(xMin, part.xMin);
            xMax = Math.max(xMax, part.xMax);
        }
    }

    /** The entry a highlight points at: its data index e picks the part. */
    @Override
    public Entry h(w7.d_2 highlight) {
        List<g_2> parts = l();
        if (highlight.e < 0 || highlight.e >= parts.size()) {
            return null;
        }
        d_2<?> set = parts.get(highlight.e).d(highlight.f);
        return set == null ? null : set.h(highlight.a, highlight.b, 3);
    }
}
