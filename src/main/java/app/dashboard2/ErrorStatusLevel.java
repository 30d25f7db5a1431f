package app.dashboard2;

/**
 * The dashboard status as a level, from not yet known to great; value is what gets logged.
 */
public enum ErrorStatusLevel {
    NOT_DETERMINED(0),
    ISSUE_FOUNDED(1),
    ISSUE_REMAINING(2),
    GOOD(3),
    GREAT(4);

    public final int value;

    ErrorStatusLevel(int value) {
        this.value = value;
    }
}
