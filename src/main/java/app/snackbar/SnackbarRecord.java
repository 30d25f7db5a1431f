package app.snackbar;

/** What the snackbar manager calls on a snackbar: show it, or dismiss it for an event. */
public interface SnackbarRecord {
    void show();

    void dismiss(int event);
}
