// Stand-in for Glance Alignment.Horizontal (package l3 is glance layout's short package): 0 start, 1 center, 2 end.
package l3;

public final class a_2 {
    public final int a;

    public a_2(int value) {
        a = value;
    }

    /** The text of a horizontal alignment value. */
    public static String b(int value) {
        switch (value) {
            case 0:
                return "Start";
            case 1:
                return "CenterHorizontally";
            case 2:
                return "End";
            default:
                return "Horizontal(value=" + value + ")";
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && ((a_2) other).a == a;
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
