// Stand-in for WorkManager Data as made in package n6 (short name g_2); b gives its bytes and refuses data over
// the 10 KB limit.
package n6;

import androidx.work.Data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class g_2 extends Data {
    public static final int MAX_DATA_BYTES = 10 * 1024;

    public g_2(Map<String, ?> values) {
        super(values);
    }

    public static byte[] b(Data data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new HashMap<>(data.mValues));
        } catch (IOException e) {
            throw new IllegalStateException("Error in Data#toByteArray", e);
        }
        if (bytes.size() > MAX_DATA_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_DATA_BYTES + " bytes when serialized");
        }
        return bytes.toByteArray();
    }

    /** toByteArray under the name called. */
    public static byte[] serialize(Data data) {
        return b(data);
    }
}
