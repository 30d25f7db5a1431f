package app.data;

/**
 * A row of a battery app list: an app row of the app power lists (package, uid, restriction level)
 * with its restriction state, the reason and level it was restricted with, its mode and status,
 * its category (1 sleeping, 0 not) and whether the row is checked.
 */
public abstract class ListItem extends model.AppItem {
    public String reason;
    public int status;
    public int level;
    public int mode;
    public int category;
    /** The restriction state the row was given (0 none). */
    public int restrictedState;
    /** 1 when the row is checked, 0 when not. */
    public int checkState;

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    /** The row's selection, as its check state. */
    public void setSelectedState(int selectedState) {
        setCheckState(selectedState);
    }

    public int getUid() {
        return uid;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    /** The restriction state of the row (0 none). */
    public int getState() {
        return restrictedState;
    }
}
