// Stand-in for the fragment library's transition effect (short name n_2): o tells whether the transition is a pop,
// n holds the shared element views by name.
package androidx.fragment.app;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class n_2 {
    public final boolean o;
    public final Map<String, View> n = new LinkedHashMap<>();

    public n_2(boolean isPop) {
        this.o = isPop;
    }
}
