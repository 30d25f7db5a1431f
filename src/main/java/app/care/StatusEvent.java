package app.care;

/**
 * A status event of a fix run: its kind (5 when the auto fix starts) and a value.
 */
public final class StatusEvent {
    public final int type;
    public final int value;

    public StatusEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return "StatusEvent(" + type + ", " + value + ")";
    }
}
