// Stand-in for AndroidX data binding ViewDataBinding as the k2 package names it (real member names).
package k2;

import android.util.SparseIntArray;
import android.view.View;

public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static Object[] mapBindings(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        return androidx.databinding.ViewDataBinding.mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static Object[] K0(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
