// Stand-in for Compose UI unit DpSize as called under the name Dimension: a packed dp width and height.
package v1;

public final class Dimension {
    public final long value;

    public Dimension(long value) {
        this.value = value;
    }

    /** The height of a packed size. */
    public static float resolve(long packed) {
        return g_2.b(packed);
    }
}
