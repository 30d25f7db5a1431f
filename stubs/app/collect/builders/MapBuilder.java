// Stand-in for Kotlin's collection MapBuilder (as app.collect.builders.MapBuilder), the map that buildMap fills: an
// insertion-ordered map that build() turns read-only and hands back.
package app.collect.builders;

import java.util.LinkedHashMap;

public final class MapBuilder<K, V> extends LinkedHashMap<K, V> {
    private boolean built;

    public MapBuilder<K, V> build() {
        built = true;
        return this;
    }

    @Override
    public V put(K key, V value) {
        if (built) {
            throw new UnsupportedOperationException();
        }
        return super.put(key, value);
    }
}
