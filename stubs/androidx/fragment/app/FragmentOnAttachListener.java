// Stand-in for AndroidX FragmentOnAttachListener: told when a fragment is attached to a FragmentManager.
package androidx.fragment.app;

public interface FragmentOnAttachListener {
    void onAttachFragment(FragmentManager fragmentManager, Fragment fragment);
}
