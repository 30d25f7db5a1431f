// Stand-in for MPAndroidChart MPPointF under its short name: a point (b, c).
package b8;

public class d_2 {
    public float b;
    public float c;

    public d_2() {
    }

    public d_2(float x, float y) {
        b = x;
        c = y;
    }

    /** A point. */
    public static d_2 b(float x, float y) {
        return new d_2(x, y);
    }

    /** Gives a point back (nothing is pooled here). */
    public static void c(d_2 point) {
    }
}
