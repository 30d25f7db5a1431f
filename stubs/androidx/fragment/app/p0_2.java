// Stand-in for AndroidX FragmentActivity as the code names it in one version (a short alias).
package androidx.fragment.app;

public class p0_2 extends FragmentActivity {
    public p0_2() {
    }
}
