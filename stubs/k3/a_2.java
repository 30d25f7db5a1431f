// Stand-in for Glance ColorProviders (short name a_2): the color providers of a widget color scheme, in the
// order of the scheme's roles.
package k3;

public abstract class a_2 {
    /** primary. */
    public final t3.a_2 a;
    /** onPrimary. */
    public final t3.a_2 b;
    /** primaryContainer. */
    public final t3.a_2 c;
    /** onPrimaryContainer. */
    public final t3.a_2 d;
    /** secondary. */
    public final t3.a_2 e;
    /** onSecondary. */
    public final t3.a_2 f;
    /** secondaryContainer. */
    public final t3.a_2 g;
    /** onSecondaryContainer. */
    public final t3.a_2 h;
    /** tertiary. */
    public final t3.a_2 i;
    /** onTertiary. */
    public final t3.a_2 j;
    /** tertiaryContainer. */
    public final t3.a_2 k;
    /** onTertiaryContainer. */
    public final t3.a_2 l;
    /** error. */
    public final t3.a_2 m;
    /** errorContainer. */
    public final t3.a_2 n;
    /** onError. */
    public final t3.a_2 o;
    /** onErrorContainer. */
    public final t3.a_2 p;
    /** background. */
    public final t3.a_2 q;
    /** onBackground. */
    public final t3.a_2 r;
    /** surface. */
    public final t3.a_2 s;
    /** onSurface. */
    public final t3.a_2 t;
    /** surfaceVariant. */
    public final t3.a_2 u;
    /** onSurfaceVariant. */
    public final t3.a_2 v;
    /** outline. */
    public final t3.a_2 w;
    /** inverseOnSurface. */
    public final t3.a_2 x;
    /** inverseSurface. */
    public final t3.a_2 y;
    /** inversePrimary. */
    public final t3.a_2 z;
    /** widgetBackground. */
    public final t3.a_2 A;

    protected a_2(t3.a_2 a, t3.a_2 b, t3.a_2 c, t3.a_2 d, t3.a_2 e, t3.a_2 f, t3.a_2 g, t3.a_2 h, t3.a_2 i, t3.a_2 j, t3.a_2 k, t3.a_2 l, t3.a_2 m, t3.a_2 n, t3.a_2 o, t3.a_2 p, t3.a_2 q, t3.a_2 r, t3.a_2 s, t3.a_2 t, t3.a_2 u, t3.a_2 v, t3.a_2 w, t3.a_2 x, t3.a_2 y, t3.a_2 z, t3.a_2 A) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
    }
}
