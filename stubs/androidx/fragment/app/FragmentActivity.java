// Stand-in for AndroidX FragmentActivity: the fragment host (its behaviour is in p0_2, the short name one version
// of the code uses, so that a FragmentActivity is also a p0_2 and a q0_2).
package androidx.fragment.app;

public class FragmentActivity extends q0_2 {
    public FragmentActivity() {
    }
}
