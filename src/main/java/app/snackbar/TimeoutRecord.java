package app.snackbar;

import java.lang.ref.WeakReference;

/** A snackbar queued in the snackbar manager: how long it stays (ms; -1 short, -2 until dismissed) and the snackbar. */
public final class TimeoutRecord {
    public final WeakReference<SnackbarRecord> callback;
    public int duration;

    public TimeoutRecord(int duration, SnackbarRecord callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
