/*
 * Combines Map and ReadOnlyMapLike into one type that declares no members itself.
 */
package persistent;

import java.util.Map;

import markers.ReadOnlyMapLike;

public interface FrozenMap extends Map, ReadOnlyMapLike {
}
