// Stand-in for MPAndroidChart DataSet under its short name: a labelled list of entries with its
// colors.
package u7;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class d_2<T extends Entry> {
    /** Colors. */
    public List<Integer> a = new ArrayList<>();
    /** Label. */
    public String c;
    /** Axis: 0 left, 1 right. */
    public int d;
    /** Whether entries can be highlighted. */
    public boolean e = true;
    /** Whether values are drawn. */
    public boolean j = true;
    /** Whether visible. */
    public boolean n = true;
    /** Entries. */
    public List<T> o;
    /** Highlight color. */
    public int t = Color.rgb(255, 187, 115);
    public float yMin;
    public float yMax;
    public float xMin;
    public float xMax;

    public d_2(List<T> entries, String label) {
        o = entries == null ? new ArrayList<>() : entries;
        c = label;
        a.add(Color.rgb(140, 234, 255));
        l();
    }

    /** Recomputes the value ranges. */
    public void l() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T e : o) {
            yMin = Math.min(yMin, e.a);
            yMax = Math.max(yMax, e.a);
            xMin = Math.min(xMin, e.c);
            xMax = Math.max(xMax, e.c);
        }
    }

    /** First color. */
    public int d() {
        return a.get(0);
    }

    /** Color for an entry index. */
    public int e(int index) {
        return a.get(index % a.size());
    }

    /** Entry at an index, or null. */
    public T g(int index) {
        return index < 0 || index >= o.size() ? null : o.get(index);
    }

    /** The entry closest to x (rounding: any). */
    public T h(float x, float y, int rounding) {
        T best = null;
        float bestDist = Float.MAX_VALUE;
        for (T e : o) {
            float dist = Math.abs(e.c - x);
            if (dist < bestDist) {
                best = e;
                bestDist = dist;
            }
        }
        return best;
    }

    public int getEntryCount() {
        return o.size();
    }

    public int indexOf(Entry e) {
        return o.indexOf(e);
    }

    /** Sets one color. */
    public void k(int color) {
        setColor(color);
    }

    public void setColor(int color) {
        a.clear();
        a.add(color);
    }
}
