/*
 * An ActionBase built for one ItemType, whose text form prefixes that type with "{Transient} : ".
 */
package items;

import chart.axis.ActionBase;

import types.ItemType;

public final class TransientItem extends ActionBase {
    public TransientItem(ItemType type) {
        super(type);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
