/*
 * Wraps one Item in a holder set at construction and never changed.
 */
package app.picker;

import items.Item;

public final class ItemWrapper {
  public final Item item;

  public ItemWrapper(Item item) {
    this.item = item;
  }
}
