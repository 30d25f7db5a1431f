// Stand-in for AndroidX Fragment as the code names it in one version (a short alias).
package androidx.fragment.app;

public class k0_2 extends Fragment {
    public k0_2() {
    }
}
