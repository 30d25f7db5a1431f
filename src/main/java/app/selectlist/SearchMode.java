package app.selectlist;

/**
 * The mode of a selectable app list. Its value is what a screen saves in its state and reads back
 * through getEnum (or fromValue); an unknown value gives NORMAL.
 */
public enum SearchMode {
    NORMAL(1000),
    SEARCH(1001),
    ADD(1002),
    DELETE(1003);

    public final int mMode;

    SearchMode(int mode) {
        this.mMode = mode;
    }

    public int getValue() {
        return mMode;
    }

    public static SearchMode getEnum(int value) {
        for (SearchMode mode : values()) {
            if (mode.mMode == value) {
                return mode;
            }
        }
        return NORMAL;
    }

    public static SearchMode fromValue(int value) {
        return getEnum(value);
    }
}
