// Stand-in for AndroidX FragmentOnAttachListener: told when a fragment is attached to a FragmentManager (the code
// implements it as a(fragment)).
package androidx.fragment.app;

public interface FragmentOnAttachListener {
    void a(Fragment fragment);
}
