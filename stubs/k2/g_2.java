// Stand-in for AndroidX data binding ViewDataBinding under its short name g_2;
// K0/t0 find the bound views of an inflated layout.
package k2;

import android.util.SparseIntArray;
import android.view.View;

public abstract class g_2 extends ViewDataBinding {
    protected g_2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    public static Object[] t0(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }
}
