/*
 * Contract for objects that can report the ItemType they belong to.
 */
package items;

import types.ItemType;

public interface TypedItem {
    ItemType getType();
}
