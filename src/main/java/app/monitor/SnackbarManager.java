package app.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.snackbar.SnackbarRecord;
import app.snackbar.TimeoutRecord;

/**
 * Shows one snackbar at a time: context holds the record shown now and state the one to show next. A shown snackbar
 * is dismissed (event 2, timeout) when its duration ends.
 */
public final class SnackbarManager {
    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Object handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != 0) {
            return false;
        }
        handleTimeout((TimeoutRecord) message.obj);
        return true;
    });
    public Object context;
    public Object state;

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public boolean isCurrent(SnackbarRecord callback) {
        TimeoutRecord current = (TimeoutRecord) this.context;
        return current != null && current.callback.get() == callback;
    }

    private boolean isNext(SnackbarRecord callback) {
        TimeoutRecord next = (TimeoutRecord) this.state;
        return next != null && next.callback.get() == callback;
    }

    /** Dismisses the record's snackbar for the event; false when the snackbar is gone. */
    public boolean dispatchCallback(TimeoutRecord record, int event) {
        SnackbarRecord callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        ((Handler) this.handler).removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Shows the next snackbar, if any. */
    public void dispatchNext() {
        TimeoutRecord next = (TimeoutRecord) this.state;
        if (next == null) {
            return;
        }
        this.context = next;
        this.state = null;
        SnackbarRecord callback = next.callback.get();
        if (callback != null) {
            callback.show();
        } else {
            this.context = null;
        }
    }

    /** Starts the record's timeout: its duration, 1500 ms for -1, none for -2, 2750 ms otherwise. */
    public void scheduleMessage(TimeoutRecord record) {
        if (record.duration == -2) {
            return;
        }
        int durationMs = 2750;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == -1) {
            durationMs = 1500;
        }
        Handler handler = (Handler) this.handler;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), durationMs);
    }

    public void dismiss(SnackbarRecord callback, int event) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                dispatchCallback((TimeoutRecord) this.context, event);
            } else if (isNext(callback)) {
                dispatchCallback((TimeoutRecord) this.state, event);
            }
        }
    }

    public void onShown(SnackbarRecord callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                scheduleMessage((TimeoutRecord) this.context);
            }
        }
    }

    public void onDismissed(SnackbarRecord callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                this.context = null;
                if (this.state != null) {
                    dispatchNext();
                }
            }
        }
    }

    private void handleTimeout(TimeoutRecord record) {
        synchronized (this.lock) {
            if (this.context == record || this.state == record) {
                dispatchCallback(record, 2);
            }
        }
    }
}
