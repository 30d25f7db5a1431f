// Stand-in for AndroidX FragmentActivity as the code names it in another version (a short alias).
package androidx.fragment.app;

public class q0_2 extends p0_2 {
    public q0_2() {
    }
}
