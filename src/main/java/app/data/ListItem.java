package app.data;

/**
 * A row of a battery app list: an app (package and uid) with its restriction state, the reason
 * and level it was restricted with, its mode and status, and its category (1 sleeping, 0 not).
 */
public abstract class ListItem {
    public String packageName;
    public int uid;
    public String reason;
    public int status;
    public int level;
    public int mode;
    public int category;
    public int restrictionLevel;

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }
}
