package app.cleanup;

/** A list of apps to select: each toggled row is reported to its listener. */
public class AppSelectionAdapter {
    public SelectionListener listener;
}
