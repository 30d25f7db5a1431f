package dashboard.model;

public final class FixItemInfo {
    public boolean enabled;
    public boolean actionEnabled;
    public int icon;
    public int id;
    public int priority;
    public String title;
    public boolean visible;

    /**
     * A scan or fix has bound the item (its title) and it is shown, whether or not it found an
     * issue (enabled); the fix lists show its row done.
     */
    public boolean isUpdated() {
        return visible && title != null;
    }

    @Override
    public final String toString() {
        // Prints, for example, "DashBoard.FixItemInfo(3) : true, false, Title, 2".
        return "DashBoard.FixItemInfo(" + this.id + ") : " + this.enabled + ", " + this.visible + ", " + this.title + ", " + this.priority;
    }
}
