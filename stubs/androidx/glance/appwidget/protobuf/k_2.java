// Stand-in for Glance's protobuf CodedOutputStream over an array (short name k_2): writes protobuf wire format
// into a fixed-size buffer.
package androidx.glance.appwidget.protobuf;

import java.io.IOException;

public class k_2 {
    private final byte[] buffer;
    private final int limit;
    private int position;

    /** Writes into the first {@code length} bytes of {@code buffer}. */
    public k_2(int length, byte[] buffer) {
        this.buffer = buffer;
        this.limit = length;
    }

    /** Counts bytes only; used to size a message. */
    k_2() {
        this.buffer = null;
        this.limit = Integer.MAX_VALUE;
    }

    /** spaceLeft. */
    public final int K0() {
        return limit - position;
    }

    final int written() {
        return position;
    }

    public final void writeRawByte(int value) throws IOException {
        if (position >= limit) {
            throw new IOException("Out of space: position=" + position + ", limit=" + limit);
        }
        if (buffer != null) {
            buffer[position] = (byte) value;
        }
        position++;
    }

    public final void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public final void writeTag(int field, int wireType) throws IOException {
        writeVarint(((long) field << 3) | wireType);
    }

    public final void writeEnum(int field, int number) throws IOException {
        writeTag(field, 0);
        writeVarint(number & 0xFFFFFFFFL);
    }

    public final void writeBool(int field, boolean value) throws IOException {
        writeTag(field, 0);
        writeRawByte(value ? 1 : 0);
    }

    public final void writeMessage(int field, x_2 message) throws IOException {
        writeTag(field, 2);
        writeVarint(message.b(null));
        message.m(this);
    }
}
