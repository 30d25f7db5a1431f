// Stand-in for kotlin.collections.MapsKt under the short name n0_2 (package jl): H0 is mapOf(vararg pairs), a map
// keeping the pairs' order, a later pair replacing an earlier one of the same key.
package jl;

import java.util.LinkedHashMap;
import java.util.Map;

public final class n0_2 {
    private n0_2() {
    }

    public static Map H0(il.k_2[] pairs) {
        LinkedHashMap map = new LinkedHashMap(pairs.length * 2);
        for (il.k_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
