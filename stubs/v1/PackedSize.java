// Stand-in for Compose UI unit DpSize as called under the name PackedSize: a packed dp width and height.
package v1;

public final class PackedSize {
    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static float getWidth(long packed) {
        return g_2.c(packed);
    }

    public static float getHeight(long packed) {
        return g_2.b(packed);
    }
}
