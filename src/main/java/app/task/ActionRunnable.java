package app.task;

import app.support.DragTouchListener;

/**
 * Runs an action posted to the UI thread. Kind 21: the drag listener's press lasted the long-press
 * timeout without a drag, so the button gets its long click.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 21) {
            ((DragTouchListener) this.target).button.performLongClick();
        }
    }
}
