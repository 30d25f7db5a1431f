// Stand-in for AndroidX Fragment as the code names it in another version (a short alias).
package androidx.fragment.app;

public class l0_2 extends k0_2 {
    public l0_2() {
    }
}
