package app.data;

/** The restriction record of one app as it is stored and sent on: package, uid, reason, level. */
public class HeaderItem extends AppItem {
    /** The app's label as the list shows it. */
    public String title;
    /** 1 when the app is put to sleep (background or deep sleep restriction), 0 otherwise. */
    public int restrictionFlag;
    public String description;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The list row of an app of the restriction store: package, uid, label and reason, and for a
     * sleeping or deep sleeping app (restriction type 1 or 0) state 1 with its level.
     */
    public static HeaderItem of(app.battery5.ExtendedMetrics metrics) {
        HeaderItem item = new HeaderItem();
        item.packageName = metrics.name;
        item.uid = metrics.priority;
        item.setTitle(metrics.text);
        item.reason = metrics.label;
        item.restrictionLevel = metrics.level;
        item.restrictedState = metrics.restrictType == 0 || metrics.restrictType == 1 ? 1 : 0;
        return item;
    }
}
