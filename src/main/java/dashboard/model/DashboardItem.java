package dashboard.model;

import java.util.ArrayList;

/**
 * One dashboard row: its title, texts, icon, counts and flags. The dashboard category items of
 * app.dashboard5 fill it under their own names (state.DashboardItemState,
 * app.dashboarditem.DashboardItemState and dashboardmodel.DashboardItemData, each a subclass).
 */
public class DashboardItem {
    public String title;
    public String summary;
    public String description;
    public String key;
    public String iconName;
    public String actionLabel;
    public int count;
    public int flags;
    public int total;
    public long timestamp;
    public int level;
    public boolean enabled;
    public int[] valueArray;
    public int type;
    public int priority;
    public int minValue;
    public int maxValue;
    public boolean checked;
    public boolean active;
    public boolean hidden;
    public int position;
    public ArrayList children;
    public boolean available;
    public int id;
    /** Title string resource of the category. */
    public int state;
    /** Progress of the row's bar, in percent. */
    public int progress;
    /** Colors of the row's bar. */
    public int[] barColors;
    public boolean visible;

    /**
     * Sets the non-default initial values. The no-arg constructor leaves Java defaults: active and
     * available false, children null.
     */
    public DashboardItem(int id, int type) {
        this.type = 0;
        this.priority = 0;
        this.minValue = 0;
        this.maxValue = 0;
        this.checked = false;
        this.active = true;
        this.hidden = false;
        this.position = 0;
        this.children = new ArrayList<>();
        this.available = true;
        this.id = id;
        this.type = type;
    }

    /**
     * Clears only the given bits: flags 0b0111 with removeFlags(0b0010) leaves 0b0101.
     */
    public final void removeFlags(int i) {
        this.flags = (~i) & this.flags;
    }

    /**
     * Sets the given bits and keeps the rest: 0b0101 with addFlags(0b0010) gives 0b0111.
     */
    public final void addFlags(int i) {
        this.flags = i | this.flags;
    }

    public DashboardItem() {}

    /** The same as addFlags. */
    public final void setFlags(int i) {
        addFlags(i);
    }

    /** The same as removeFlags. */
    public final void clearFlags(int i) {
        removeFlags(i);
    }

    /** The category type a category view is kept under: the item's id. */
    public int getItemType() {
        return this.id;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
