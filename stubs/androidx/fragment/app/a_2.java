// Stand-in for AndroidX BackStackRecord as the code calls it under a short name; the managers hand out
// transactions of this class, so each is also every FragmentTransaction name.
package androidx.fragment.app;

public class a_2 extends BackStackRecord {
    public a_2(FragmentManager manager) {
        super(manager);
    }
}
