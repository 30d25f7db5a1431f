package common;

import java.util.Arrays;
import java.util.List;

/**
 * The anomaly types the anomaly notices know, each with its cause text; a type not listed is
 * unknown (null), and the notice service tells it as the default type 0.
 */
public final class AnomalyStringMapper {
    /**
     * The types the program's code tells apart: 0 the default, 1, 2 and 4 the background battery
     * anomalies, 5 and 10, 32 an unused app, 5000 the deep sleep notice.
     */
    private static final List<Integer> KNOWN_TYPES = Arrays.asList(0, 1, 2, 4, 5, 10, 32, 5000);

    private AnomalyStringMapper() {
    }

    /** The cause text of a known type, or null when the type is unknown. */
    public static Integer fromType(int type) {
        if (!KNOWN_TYPES.contains(type)) {
            return null;
        }
        return app.battery.anomaly.AnomalyStringMapper.map(type);
    }
}
