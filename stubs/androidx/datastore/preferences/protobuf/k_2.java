// Stand-in for the short-named class k_2 in DataStore's protobuf package: an IOException that carries an error
// code (made by a), together with protobuf's varint size helpers (s: tag size, t: uint32 size).
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class k_2 extends IOException {
    public final int code;

    public k_2(int code, String message) {
        super(message);
        this.code = code;
    }

    /** An exception with error {@code code} from {@code operation}, on {@code path} if known. */
    public static k_2 a(int code, String operation, String path) {
        return new k_2(code, path == null ? operation + " failed (" + code + ")"
                : operation + " failed (" + code + "): " + path);
    }

    /** computeTagSize: the varint size of the tag of field {@code fieldNumber}. */
    public static int s(int fieldNumber) {
        return t(fieldNumber << 3);
    }

    /** computeUInt32SizeNoTag: the varint size of {@code value}. */
    public static int t(int value) {
        int size = 1;
        long v = value & 0xFFFFFFFFL;
        while (v >= 0x80) {
            v >>>= 7;
            size++;
        }
        return size;
    }
}
