package item;

/**
 * An app in a list: its package, label and uid, and whether it is checked.
 */
public class AppItem {
    public String packageName;
    public String label;
    public int uid;
    public boolean checked;
}
