package item;

/**
 * An app in a list: the battery list row (its package and uid) with its label and whether it is
 * checked.
 */
public class AppItem extends app.data.AppItem {
    public String label;
    public boolean checked;
}
