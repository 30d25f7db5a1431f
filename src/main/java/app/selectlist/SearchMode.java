package app.selectlist;

/**
 * The modes of a selectable app list, as saved under "previous_mode": 1000 shows the list, 1001
 * adds apps, 1002 deletes apps and 1003 searches.
 */
public enum SearchMode {
    NORMAL(1000),
    ADD(1001),
    DELETE(1002),
    SEARCH(1003);

    public final int mMode;

    SearchMode(int mode) {
        this.mMode = mode;
    }

    public int getValue() {
        return mMode;
    }

    /** The mode saved as {@code mode}; NORMAL for a value that is no mode. */
    public static SearchMode getEnum(int mode) {
        for (SearchMode value : values()) {
            if (value.mMode == mode) {
                return value;
            }
        }
        return NORMAL;
    }

    public static SearchMode fromValue(int mode) {
        return getEnum(mode);
    }
}
