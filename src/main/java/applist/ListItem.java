package applist;

/** A row of an app list. */
public interface ListItem {
}
