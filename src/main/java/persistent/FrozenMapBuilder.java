package persistent;

import java.util.Map;

import markers.ReadOnlyMapBase;

/**
 * Mutable map that produces a {@link FrozenMap}.
 */
public interface FrozenMapBuilder extends Map, ReadOnlyMapBase {
    /**
     * Builds a map from the current contents.
     * @return the built map
     */
    FrozenMap build();
}
