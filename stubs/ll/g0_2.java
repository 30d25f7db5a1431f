// Stand-in for the Kotlin standard library's empty map singleton (short name g0_2): a is the one
// shared empty, read-only map, taken from the served kotlin-stdlib.
package ll;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class g0_2 {
    public static final Map a = MapsKt.emptyMap();

    private g0_2() {
    }
}
