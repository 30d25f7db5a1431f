// Stand-in for MPAndroidChart LineData under its short name.
package u7;

import java.util.List;

public class i_2 extends g_2 {
    public i_2() {
    }

    public i_2(j_2... sets) {
        super(sets);
    }

    @SuppressWarnings("rawtypes")
    public i_2(List sets) {
        super(sets);
    }
}
