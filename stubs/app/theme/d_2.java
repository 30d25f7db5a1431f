// Stand-in for Glance's default color scheme as called under the short name d_2 (package app.theme): B is the scheme
// of the widget color roles when nothing overrides them, the Material 3 baseline light colors, role by role in
// the order of k3.a_2.
package app.theme;

public final class d_2 {
    public static final k3.a_2 B = new k3.b_2(
            c(0xFF6750A4), c(0xFFFFFFFF), c(0xFFEADDFF), c(0xFF21005D),
            c(0xFF625B71), c(0xFFFFFFFF), c(0xFFE8DEF8), c(0xFF1D192B),
            c(0xFF7D5260), c(0xFFFFFFFF), c(0xFFFFD8E4), c(0xFF31111D),
            c(0xFFB3261E), c(0xFFF9DEDC), c(0xFFFFFFFF), c(0xFF410E0B),
            c(0xFFFFFBFE), c(0xFF1C1B1F), c(0xFFFFFBFE), c(0xFF1C1B1F),
            c(0xFFE7E0EC), c(0xFF49454F), c(0xFF79747E), c(0xFFF4EFF4),
            c(0xFF313033), c(0xFFD0BCFF), c(0xFFFFFBFE));

    private d_2() {
    }

    private static t3.a_2 c(long argb) {
        return new t3.g_2(p0.m_2.b((int) argb));
    }
}
