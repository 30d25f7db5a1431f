package app.care.background;

/** The auto-fix page a detail list tells to redraw its header when the list changes. */
public interface DetailListCallback {
    void updateHeaderText();
}
