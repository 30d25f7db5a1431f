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
}
