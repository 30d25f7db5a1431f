// Stand-in for AndroidX FragmentOnAttachListener as one version of the code names it, told of attached fragments
// of that version's Fragment name.
package androidx.fragment.app;

public interface n1_2 extends FragmentOnAttachListener {
    void a(l0_2 fragment);

    @Override
    default void a(Fragment fragment) {
        if (fragment instanceof l0_2) {
            a((l0_2) fragment);
        }
    }
}
