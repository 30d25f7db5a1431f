// Stand-in for AndroidX BackStackRecord as the code calls it under a short name: d(id, fragment, tag) replaces
// the fragment in a container, h(allowStateLoss, ...) commits.
package androidx.fragment.app;

public class a_2 extends BackStackRecord {
    public a_2(FragmentManager manager) {
        super(manager);
    }

    public final void d(int containerViewId, Fragment fragment, String tag) {
        replace(containerViewId, fragment, tag);
    }

    public final int h(boolean allowStateLoss, boolean unused) {
        return commitInternal(allowStateLoss);
    }
}
