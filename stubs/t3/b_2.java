// Stand-in for Glance Dimension.Dp (short name b_2): a size in dp.
package t3;

public final class b_2 extends Dimension {
    public final float a;

    public b_2(float dp) {
        a = dp;
    }

    /** The size in dp. */
    public float getValue() {
        return a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && Float.compare(((b_2) other).a, a) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a);
    }
}
