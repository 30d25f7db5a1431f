package listener;

import app.battery.model.ListItem;

/** Hears that the user asked to remove an item from a list. */
public interface OnItemRemoveListener {
    void onItemRemove(ListItem item);
}
