// Stand-in for AndroidX CancellationSignal: a cancel flag with one listener.
package androidx.core.os;

public final class CancellationSignal {
    private boolean canceled;
    private OnCancelListener listener;

    public interface OnCancelListener {
        void onCancel();
    }

    public boolean isCanceled() {
        synchronized (this) {
            return canceled;
        }
    }

    public void cancel() {
        OnCancelListener l;
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            l = listener;
        }
        if (l != null) {
            l.onCancel();
        }
    }

    public void setOnCancelListener(OnCancelListener l) {
        boolean callNow;
        synchronized (this) {
            listener = l;
            callNow = canceled && l != null;
        }
        if (callNow) {
            l.onCancel();
        }
    }
}
