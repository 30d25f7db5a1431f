// Stand-in for okio's Options (as buffer.ByteOptions): a fixed list of byte sequences to match against.
package buffer;

import bytes.ByteSequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ByteOptions {
    public final List<ByteSequence> sequences;

    private ByteOptions(List<ByteSequence> sequences) {
        this.sequences = sequences;
    }

    public static ByteOptions of(ByteSequence... sequences) {
        return new ByteOptions(new ArrayList<>(Arrays.asList(sequences)));
    }

    /** A flat sequence over a copy of bytes. */
    static ByteSequence sequenceOf(byte[] bytes) {
        final byte[] copy = bytes.clone();
        return new ByteSequence() {
            @Override
            public int size() {
                return copy.length;
            }

            @Override
            public byte byteAt(int index) {
                return copy[index];
            }
        };
    }
}
