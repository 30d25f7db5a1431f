/*
 * Combines List, Collection and ReadOnlyListLike into one type that declares no members itself.
 */
package persistent;

import java.util.Collection;
import java.util.List;

import markers.ReadOnlyListLike;

public interface FrozenList extends List, Collection, ReadOnlyListLike {
}
