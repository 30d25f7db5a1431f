// Stand-in for Glance layout proto DimensionType (short name p_2): how a width or height is set.
package f3;

public enum p_2 {
    UNKNOWN_DIMENSION_TYPE(0),
    EXACT(1),
    WRAP(2),
    FILL(3),
    EXPAND(4);

    public final int number;

    p_2(int number) {
        this.number = number;
    }
}
