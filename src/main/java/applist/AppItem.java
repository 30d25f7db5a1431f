package applist;

/** An app row of a named list: the list it belongs to and its key in that list. */
public class AppItem implements ListItem {
    public final String listName;
    public final String listKey;

    public AppItem(String listName, String listKey) {
        this.listName = listName;
        this.listKey = listKey;
    }

    public String getListName() {
        return listName;
    }

    public String getListKey() {
        return listKey;
    }
}
