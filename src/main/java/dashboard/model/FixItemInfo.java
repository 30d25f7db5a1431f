package dashboard.model;

public final class FixItemInfo {
    public boolean enabled;
    public boolean actionEnabled;
    public int icon;
    public int id;
    public int priority;
    public String title;
    public boolean visible;

    /** The item's fix is done once its info is enabled, as the fix lists show it. */
    public boolean isUpdated() {
        return enabled;
    }

    @Override
    public final String toString() {
        // Prints, for example, "DashBoard.FixItemInfo(3) : true, false, Title, 2".
        return "DashBoard.FixItemInfo(" + this.id + ") : " + this.enabled + ", " + this.visible + ", " + this.title + ", " + this.priority;
    }
}
