// Stand-in for Glance's protobuf ByteString (short name i_2): immutable bytes.
package androidx.glance.appwidget.protobuf;

import java.util.Arrays;

public final class i_2 {
    private final byte[] bytes;

    private i_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** copyFrom: the bytes from {@code offset}, {@code length} long. */
    public static i_2 g(byte[] source, int offset, int length) {
        return new i_2(Arrays.copyOfRange(source, offset, offset + length));
    }

    public int size() {
        return bytes.length;
    }

    /** byteAt. */
    public byte e(int index) {
        return bytes[index];
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && Arrays.equals(((i_2) other).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
