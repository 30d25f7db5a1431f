// Stand-in for AndroidX FragmentActivity: the fragment host (its behaviour is in p0_2, the short name one version
// of the code uses, so that every FragmentActivity is also a p0_2).
package androidx.fragment.app;

public class FragmentActivity extends p0_2 {
    public FragmentActivity() {
    }
}
