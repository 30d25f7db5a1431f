// Stand-in for Kotlin's mapOf(vararg pairs) as called under app.collect.CollectionUtils: a map of the pairs, in their
// order (a later pair with the same key wins).
package app.collect;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
