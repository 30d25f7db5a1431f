// Stand-in for AndroidX FragmentManager as the code names it in another version; the managers a host hands out
// are of this class, so they are all the FragmentManager names at once.
package androidx.fragment.app;

public class k1_2 extends j1_2 {
    k1_2(Fragment parent) {
        super(parent);
    }
}
