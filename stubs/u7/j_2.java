// Stand-in for MPAndroidChart LineDataSet under its short name: a line through entries, with its
// width, fill and circles.
package u7;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class j_2 extends ChartDataSet2 {
    /** Whether horizontal and vertical highlight lines are drawn. */
    public boolean u = true;
    public boolean v = true;
    /** Fill color and alpha. */
    public int x = Color.rgb(140, 234, 255);
    public int y = 85;
    /** Line width. */
    public float z = 2.5f;
    /** Whether the area under the line is filled. */
    public boolean A;
    /** Circle colors. */
    public List<Integer> C = new ArrayList<>();
    /** Circle radius. */
    public float E = b8.h.c(4f);
    /** Cubic intensity. */
    public float G = 0.2f;
    /** Where the fill ends; null fills to the bottom of the chart. */
    public v7.FillFormatter H;
    /** Whether circles and circle holes are drawn. */
    public boolean I = true;
    public boolean J = true;

    @SuppressWarnings("rawtypes")
    public j_2(List entries, String label) {
        super(entries, label);
        C.add(Color.rgb(140, 234, 255));
    }

    @SuppressWarnings("rawtypes")
    public j_2(String label, List entries) {
        this(entries, label);
    }
}
