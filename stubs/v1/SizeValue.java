// Stand-in for Compose UI unit DpSize as called under the name SizeValue: a packed dp width and height.
package v1;

public class SizeValue {
    public final long packed;

    public SizeValue(long packed) {
        this.packed = packed;
    }

    /** The height of a packed size. */
    public static float dimensionOf(long packed) {
        return g_2.b(packed);
    }
}
