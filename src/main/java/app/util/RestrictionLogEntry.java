package app.util;

/** One line of the app restriction log, as written. */
public final class RestrictionLogEntry {
    public final String text;

    public RestrictionLogEntry(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
