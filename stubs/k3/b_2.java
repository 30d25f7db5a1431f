// Stand-in for Glance CustomColorProviders (short name b_2): a color scheme made from given providers.
package k3;

public final class b_2 extends a_2 {
    public b_2(t3.a_2 a, t3.a_2 b, t3.a_2 c, t3.a_2 d, t3.a_2 e, t3.a_2 f, t3.a_2 g, t3.a_2 h, t3.a_2 i, t3.a_2 j, t3.a_2 k, t3.a_2 l, t3.a_2 m, t3.a_2 n, t3.a_2 o, t3.a_2 p, t3.a_2 q, t3.a_2 r, t3.a_2 s, t3.a_2 t, t3.a_2 u, t3.a_2 v, t3.a_2 w, t3.a_2 x, t3.a_2 y, t3.a_2 z, t3.a_2 A) {
        super(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A);
    }
}
