/*
 * Supplies a record's items: by name, for the record, all of them, and the selected ones.
 */
package app.rules;

import app.rules.ids.ItemName;
import app.rules.model.Record;

import java.util.Collection;
import java.util.List;

public interface ItemProvider {
    List loadItems(ItemName name, Record record);

    List loadItemsFor(Record record);

    Collection getAllItems(Record record);

    List getSelected(Record record);
}
