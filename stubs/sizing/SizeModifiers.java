// Stand-in for Glance size modifiers (as sizing.SizeModifiers): size(dp) sets width and height to the same dp.
package sizing;

public final class SizeModifiers {
    private SizeModifiers() {
    }

    public static z2.n_2 size(float dp) {
        return z2.l_2.a.d(new l3.u_2(new t3.b_2(dp))).d(new l3.o_2(new t3.b_2(dp)));
    }

    /** The modifier with the sizes an element gets by default: Glance sets none, so it is the modifier itself. */
    public static z2.n_2 withDefaults(z2.n_2 modifier) {
        return modifier;
    }
}
