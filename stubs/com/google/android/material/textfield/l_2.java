// Stand-in for a result holder that shrinking placed beside the Material text field classes: a
// result (a), a result code (b), a message (c) and a token (d). Under the same short name protobuf-lite's coded
// output stream: x writes a field tag, and the bytes written are kept in out.
package com.google.android.material.textfield;

import java.io.ByteArrayOutputStream;

public class l_2 {
    public final int a;
    public final int b;
    public final Object c;
    public final String d;

    public l_2(String message, int result, String token, int resultCode) {
        this.a = result;
        this.b = resultCode;
        this.c = message;
        this.d = token;
    }

    /** The bytes written through this stream. */
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public l_2() {
        this(null, 0, null, 0);
    }

    /** Writes the tag of a field: its number shifted left by three, or-ed with the wire type. */
    public void x(int fieldNumber, int wireType) {
        writeVarint((fieldNumber << 3) | wireType);
    }

    /** Writes a value seven bits a byte, low bits first, the high bit set on every byte but the last. */
    public void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** Writes the low bytes of a value, least significant first. */
    public void writeFixed(long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }

    /** Writes a length and then the bytes. */
    public void writeBytes(byte[] bytes) {
        writeVarint(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public String getMessage() {
        return (String) c;
    }

    public int getResult() {
        return a;
    }

    public String getToken() {
        return d;
    }

    public int getResultCode() {
        return b;
    }
}
