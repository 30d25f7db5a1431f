// Stand-in name for the empty Glance GlanceModifier (z2.l_2.a) as called under glanceui.Sizing.EMPTY.
package glanceui;

public final class Sizing {
    public static final z2.n_2 EMPTY = z2.l_2.a;

    private Sizing() {
    }
}
