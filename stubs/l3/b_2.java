// Stand-in for Glance Alignment.Vertical (short name b_2): 0 top, 1 center, 2 bottom.
package l3;

public final class b_2 {
    public final int a;

    public b_2(int value) {
        a = value;
    }

    /** The text of a vertical alignment value. */
    public static String b(int value) {
        switch (value) {
            case 0:
                return "Top";
            case 1:
                return "CenterVertically";
            case 2:
                return "Bottom";
            default:
                return "Vertical(value=" + value + ")";
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }

    @Override
    public String toString() {
        return b(a);
    }

    /** The text of a value (name as called). */
    public static String nameOf(int value) {
        return b(value);
    }
}
