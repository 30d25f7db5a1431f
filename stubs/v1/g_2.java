// Stand-in for Compose UI unit DpSize (short name g_2 in package v1): a width and height in dp packed into a long,
// width in the high 32 bits and height in the low 32 bits. It is the same size under its name SizeValue.
package v1;

public final class g_2 extends SizeValue {
    public final long a;

    public g_2(long packed) {
        super(packed);
        a = packed;
    }

    /** The packed width and height. */
    public long getPacked() {
        return a;
    }

    /** The width of a packed size. */
    public static float width(long packed) {
        return c(packed);
    }

    /** The height of a packed size. */
    public static float height(long packed) {
        return b(packed);
    }

    public static long pack(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    /** The width of a packed size. */
    public static float c(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    /** The height of a packed size. */
    public static float b(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && ((g_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return Dp.c(c(a)) + " x " + Dp.c(b(a));
    }
}
