// Stand-in for Glance's protobuf CodedOutputStream size helpers (short name m_2).
package androidx.glance.appwidget.protobuf;

public final class m_2 {
    private m_2() {
    }

    /** computeTagSize: how many bytes the tag of field {@code fieldNumber} takes. */
    public static int L0(int fieldNumber) {
        return M0(fieldNumber << 3);
    }

    /** computeUInt32SizeNoTag: how many bytes the varint of {@code value} takes. */
    public static int M0(int value) {
        int size = 1;
        long v = value & 0xFFFFFFFFL;
        while (v >= 0x80) {
            v >>>= 7;
            size++;
        }
        return size;
    }

    /** How many bytes the varint of a 64-bit {@code value} takes. */
    public static int varint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
