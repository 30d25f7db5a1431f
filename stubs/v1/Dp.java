// Stand-in for Compose UI unit Dp as called in package v1 (compose UI unit's short package): a length in dp.
package v1;

public final class Dp implements Comparable<Dp> {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    /** Compares two dp values, as Float.compare does. */
    public static int compare(float first, float second) {
        return Float.compare(first, second);
    }

    /** Whether two dp values are equal. */
    public static boolean b(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    /** The text of a dp value. */
    public static String c(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }

    @Override
    public int compareTo(Dp other) {
        return Float.compare(value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dp && b(value, ((Dp) other).value);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return c(value);
    }
}
