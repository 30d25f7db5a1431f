package model;

/**
 * What one dashboard category row shows: its id and search key, title and icons, the main and sub
 * texts, the progress bar, the issue text and the switch. Ids of 100 and more are section headers,
 * which show only their title.
 */
public class CategoryInfo {
    public int id;
    public String key;
    public int titleRes;
    public int iconRes;
    public int mainIconRes;
    public String mainInfoText;
    public int mainInfoTextColor;
    public String subInfoText;
    public String subInfoSubText;
    public CharSequence descriptionTts;
    public int progress;
    public int[] gradientColors;
    public int securityStatus;
    public int issueFlags;
    public int issueMask;
    public String issueText;
    public boolean subTitleVisible;
    public boolean hasSwitch;
    public boolean checked;
    public boolean enabled = true;
    /** Set by the layout: 1 first in its section, 2 last, 3 alone, 0 between. */
    public int cornerType;
    public boolean showDivider;

    public CategoryInfo() {
    }

    public CategoryInfo(int id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }
}
