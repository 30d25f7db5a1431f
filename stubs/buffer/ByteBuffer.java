// Stand-in for okio's Buffer (as buffer.ByteBuffer): bytes written at the end and read from the front.
package buffer;

import bytes.ByteSequence;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ByteBuffer {
    private byte[] data = new byte[0];
    private int start;

    public long getSize() {
        return data.length - start;
    }

    public ByteBuffer writeByte(int b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, start, data.length - start);
        out.write(b);
        data = out.toByteArray();
        start = 0;
        return this;
    }

    public ByteBuffer writeUtf8(String s) {
        return writeUtf8Range(0, s.length(), s);
    }

    /** Writes the UTF-8 bytes of s from index begin up to end. */
    public ByteBuffer writeUtf8Range(int begin, int end, String s) {
        for (byte b : s.substring(begin, end).getBytes(StandardCharsets.UTF_8)) {
            writeByte(b);
        }
        return this;
    }

    public byte readByte() {
        if (start >= data.length) {
            throw new IllegalStateException("size == 0");
        }
        return data[start++];
    }

    public ByteSequence readByteSequence(long count) {
        if (count > getSize()) {
            throw new IllegalArgumentException("count > size");
        }
        byte[] bytes = Arrays.copyOfRange(data, start, start + (int) count);
        start += (int) count;
        return ByteOptions.sequenceOf(bytes);
    }
}
