package dashboard.model;

import java.util.ArrayList;

/**
 * One dashboard row: its title, texts, icon, counts and flags. The dashboard category items of
 * app.dashboard5 fill it under their own names (state.DashboardItemState,
 * app.dashboarditem.DashboardItemState and dashboardmodel.DashboardItemData, each a subclass).
 * It is also the row of the other dashboard's category views (model.CategoryInfo): syncInfo
 * copies the fields under this class's names to the ones that view reads.
 */
public class DashboardItem extends model.CategoryInfo {
    public String title;
    public String summary;
    public String description;
    public String iconName;
    public String actionLabel;
    public int count;
    public int flags;
    public int total;
    public long timestamp;
    public int level;
    public int[] valueArray;
    public int type;
    public int priority;
    public int minValue;
    public int maxValue;
    public boolean active;
    public boolean hidden;
    public int position;
    public ArrayList children;
    public boolean available;
    /** Title string resource of the category. */
    public int state;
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

    /**
     * Copies the row, as the category items fill it, to the fields the category views of the
     * other dashboard read (the same views side by side: title, icon, main and sub texts, issue
     * text and flags, bar and colors, switch). A value the item never set leaves the other field
     * as it was.
     */
    public final void syncInfo() {
        if (this.state != 0) {
            this.titleRes = this.state;
        }
        if (this.level != 0) {
            this.iconRes = this.level;
        }
        if (this.description != null) {
            this.mainInfoText = this.description;
        }
        if (this.count != 0) {
            this.mainInfoTextColor = this.count;
        }
        if (this.total != 0) {
            this.mainIconRes = this.total;
        }
        if (this.summary != null) {
            this.issueText = this.summary;
        }
        this.issueFlags = this.flags;
        this.issueMask = this.minValue;
        if (this.priority != 0) {
            this.progress = this.priority;
        }
        if (this.valueArray != null) {
            this.gradientColors = this.valueArray;
        } else if (this.barColors != null) {
            this.gradientColors = this.barColors;
        }
        if (this.actionLabel != null) {
            this.subInfoText = this.actionLabel;
        }
        if (this.key != null) {
            this.subInfoSubText = this.key;
        }
        if (this.iconName != null) {
            this.descriptionTts = this.iconName;
        }
        if (this.maxValue != 0) {
            this.securityStatus = this.maxValue;
        }
        this.subTitleVisible = this.active;
        this.hasSwitch = this.hidden;
        this.checked = this.visible;
    }
}
