// Stand-in for Glance's protobuf GeneratedMessageLite (short name x_2): a message that knows its fields, its
// serialized size (b) and how to write itself (m).
package androidx.glance.appwidget.protobuf;

import java.io.IOException;

public abstract class x_2 implements Cloneable {
    /** Writes the message's fields in field-number order. */
    protected abstract void writeFields(k_2 out) throws IOException;

    /** The serialized size. */
    public final int b(Object unused) {
        k_2 counter = new k_2();
        try {
            writeFields(counter);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return counter.written();
    }

    /** writeTo. */
    public final void m(k_2 out) throws IOException {
        writeFields(out);
    }

    public final byte[] toByteArray() {
        byte[] bytes = new byte[b(null)];
        try {
            m(new k_2(bytes.length, bytes));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes;
    }

    @Override
    protected x_2 clone() {
        try {
            return (x_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
