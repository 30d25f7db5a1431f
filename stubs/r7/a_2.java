// Stand-in for MPAndroidChart BarBuffer under its short name: the value rectangles (left, top,
// right, bottom) of a bar data set, scaled by the animation phases.
package r7;

import com.github.mikephil.charting.data.Entry;

public class a_2 {
    /** Rectangles, four floats each. */
    public float[] b;
    /** Phases. */
    public float c = 1f;
    public float d = 1f;
    /** Bar width. */
    public float e = 1f;

    public a_2(int size) {
        b = new float[size];
    }

    /** Fills the rectangles from a data set. */
    public void a(u7.b_2 set) {
        int n = (int) Math.ceil(set.o.size() * c);
        if (b.length < n * 4) {
            b = new float[n * 4];
        }
        float half = e / 2f;
        int i = 0;
        for (int k = 0; k < n; k++) {
            Entry entry = set.o.get(k);
            float x = entry.c;
            float y = entry.a;
            float top = y >= 0 ? y * d : 0;
            float bottom = y <= 0 ? y * d : 0;
            b[i++] = x - half;
            b[i++] = top;
            b[i++] = x + half;
            b[i++] = bottom;
        }
        for (; i < b.length; i++) {
            b[i] = 0;
        }
        if (b.length > n * 4) {
            float[] exact = new float[n * 4];
            System.arraycopy(b, 0, exact, 0, n * 4);
            b = exact;
        }
    }
}
