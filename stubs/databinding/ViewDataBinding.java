// Stand-in for AndroidX data binding ViewDataBinding as the databinding package names it. Library
// builds name its three binding steps differently; a binding overrides one name of each and the
// others lead to it: executeBindings -> E0 -> m0 (run the bindings), hasPendingBindings -> H0 -> p0
// (any pending?), invalidateAll -> I0 -> r0 (mark all dirty and rebind); m0 leads on to
// clearPendingBindings -> clearDirtyFlags, names more builds give the run step; and likewise
// executePendingBindings F0/n0, requestRebind L0/u0, setRootTag M0/v0, containing binding w/containingBinding.
// k2.ViewDataBinding, k2.g_2 and BindingLayout build on it.
package databinding;

import android.util.SparseIntArray;
import android.view.View;

public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    /** The root view (short name c). */
    public final View c;

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.c = root;
    }

    /** The platform level the bindings run on. */
    public static final int G = android.os.Build.VERSION.SDK_INT;

    /** The binding this one is included in, as other library builds name it. */
    public androidx.databinding.ViewDataBinding w;
    public androidx.databinding.ViewDataBinding containingBinding;

    /** Runs pending bindings now: F0 and n0 in other library builds. */
    public final void F0() {
        executePendingBindings();
    }

    public final void n0() {
        executePendingBindings();
    }

    /** Asks for a rebind: L0 and u0 in other library builds. */
    public final void L0() {
        requestRebind();
    }

    public final void u0() {
        requestRebind();
    }

    /** Runs pending bindings now (the rebind step as one more build names it). */
    public void scheduleRebind() {
        executePendingBindings();
    }

    /** Tags the root with this binding: M0 and v0 in other library builds. */
    public final void M0(View root) {
        setRootTag(root);
    }

    public final void v0(View root) {
        setRootTag(root);
    }

    /** Inflates a binding layout and builds its binding (the component is not used). */
    public static <T extends androidx.databinding.ViewDataBinding> T inflateInternal(android.view.LayoutInflater inflater, int layoutId,
            android.view.ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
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

    @Override
    protected void executeBindings() {
        E0();
    }

    @Override
    public boolean hasPendingBindings() {
        return H0();
    }

    @Override
    public void invalidateAll() {
        I0();
    }

    public void E0() {
        m0();
    }

    public boolean H0() {
        return p0();
    }

    public void I0() {
        r0();
    }

    public void m0() {
        clearPendingBindings();
    }

    public void clearPendingBindings() {
        clearDirtyFlags();
    }

    public void clearDirtyFlags() {
    }

    public boolean p0() {
        return false;
    }

    public void r0() {
    }
}
