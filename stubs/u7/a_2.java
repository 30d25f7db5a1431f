// Stand-in for MPAndroidChart BarData under its short name: bar data sets and the bar width.
package u7;

import java.util.List;

public class a_2 extends g_2 {
    /** Bar width in x units. */
    public float j = 0.85f;

    public a_2() {
    }

    public a_2(b_2... sets) {
        super(sets);
    }

    @SuppressWarnings("rawtypes")
    public a_2(List sets) {
        super(sets);
    }
}
