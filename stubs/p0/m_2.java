// Stand-in for Compose UI graphics color functions (package p0 is compose UI graphics' short package): an sRGB
// color is held as a long with the ARGB int in its high 32 bits.
package p0;

public final class m_2 {
    private m_2() {
    }

    /** Color(argb): the packed color of an ARGB int. */
    public static long b(int argb) {
        return ((long) argb) << 32;
    }

    /** toArgb: the ARGB int of a packed color. */
    public static int p(long color) {
        return (int) (color >>> 32);
    }
}
