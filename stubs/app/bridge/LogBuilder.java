// Stand-in for the analytics SDK's event log builder: collects the fields of one event hit into a
// map for the tracker; nothing is sent from here.
package app.bridge;

import analytics.SAHitBuilder;
import java.util.Map;

/** The fields of one event hit, gathered as {@link SAHitBuilder} gathers them. */
public class LogBuilder extends SAHitBuilder {
    /** Kind 0 builds an event hit. */
    public LogBuilder(int kind) {
        super(kind);
    }

    public LogBuilder setScreenId(String screenId) {
        setScreenView(screenId);
        return this;
    }

    public LogBuilder setEventId(String eventId) {
        setEventName(eventId);
        return this;
    }

    public LogBuilder addParamWithUserInteractionCheck(String key, String value) {
        set(key, value);
        return this;
    }

    public LogBuilder setDimensions(Map<?, ?> dimensions) {
        setDimension(dimensions);
        return this;
    }
}
