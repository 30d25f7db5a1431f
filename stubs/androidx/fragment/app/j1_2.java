// Stand-in for AndroidX FragmentManager as the code names it in one version (a short alias).
package androidx.fragment.app;

public abstract class j1_2 extends FragmentManager {
    j1_2(Fragment parent) {
        super(parent);
    }
}
