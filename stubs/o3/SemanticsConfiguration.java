// Stand-in for Glance SemanticsConfiguration (package o3): semantics properties by key.
package o3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SemanticsConfiguration {
    public final Map<Object, Object> props = new LinkedHashMap<>();

    public Map<Object, Object> getProps() {
        return props;
    }
}
