// Stand-in for the analytics SDK's hit builder: collects the fields of one event hit into a map
// for the tracker; nothing is sent from here.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class SAHitBuilder {
    private final HashMap<String, String> fields = new HashMap<>();

    /** Kind 0 builds an event hit. */
    public SAHitBuilder(int kind) {
    }

    public SAHitBuilder setScreenView(String screenId) {
        fields.put("pn", screenId);
        return this;
    }

    public SAHitBuilder setEventName(String eventId) {
        fields.put("en", eventId);
        return this;
    }

    public SAHitBuilder set(String key, String value) {
        fields.put(key, value);
        return this;
    }

    /** Dimensions travel as "cd": entries separated by \u0004, key and value by \u0005. */
    public SAHitBuilder setDimension(Map<?, ?> dimensions) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> e : dimensions.entrySet()) {
            if (sb.length() > 0) {
                sb.append('\u0004');
            }
            sb.append(e.getKey()).append('\u0005').append(e.getValue());
        }
        fields.put("cd", sb.toString());
        return this;
    }

    public HashMap<String, String> build() {
        HashMap<String, String> log = new HashMap<>(fields);
        log.put("t", "ev");
        log.put("ts", String.valueOf(System.currentTimeMillis()));
        return log;
    }
}
