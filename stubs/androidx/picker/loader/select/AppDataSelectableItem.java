// Stand-in for the SESL app picker's selection of one app: kept in step with the app's data.
package androidx.picker.loader.select;

public class AppDataSelectableItem extends SelectableItem {
    /** The app's data (whatever the list holds for it). */
    public Object base;

    public AppDataSelectableItem(Object base, boolean selected) {
        super(selected);
        this.base = base;
    }

    /** Takes new data for the same app. */
    public void updateBase(Object newBase) {
        base = newBase;
    }
}
